/*
 * Implementors pack three floats into a long and unpack them again. interpolate chains
 * packComponents into unpackFloat with the same three inputs, and convert wraps this in
 * MessagingWorkerState.
 */
package unnamed;

public interface PackedColorSpace extends Mapper {

    long packComponents(float v1, float v2, float v3);

    float unpackFloat(long packed, float v1, float v2, float v3);

    @Override
    default DurationCalculator convert(Source source) {
        return new MessagingWorkerState(this);
    }

    float unpackFloatInverse(long packed, float v1, float v2, float v3);

    default float interpolate(float v1, float v2, float v3) {
        return this.unpackFloat(this.packComponents(v1, v2, v3), v1, v2, v3);
    }
}
