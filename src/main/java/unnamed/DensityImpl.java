/*
 * Immutable value pairing a display density with a font scale and exposing both through
 * UnitConverter. Equality, hashing and the string form all use exactly these two floats.
 */
package unnamed;

public final class DensityImpl implements UnitConverter {

    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float getFontScale() {
        return this.fontScale;
    }

    @Override
    public float getDensity() {
        return this.density;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DensityImpl)) return false;
        DensityImpl that = (DensityImpl) other;
        // Float.compare, not ==, so NaN equals NaN and 0.0f differs from -0.0f; this keeps equals
        // consistent with the Float.hashCode values used below.
        if (Float.compare(this.density, that.density) != 0) return false;
        return Float.compare(this.fontScale, that.fontScale) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the usual multiply-by-31 step, in the same field
        // order that equals checks.
        int result = Float.hashCode(this.density);
        result = result * 31 + Float.hashCode(this.fontScale);
        return result;
    }

    @Override
    public String toString() {
        return "DensityImpl(density=" + this.density + ", fontScale=" + this.fontScale + ')';
    }
}
