/*
 * Turns a captured type back into a type projection. Any other input yields null, a star
 * projection becomes an out-variance projection of its type, and any other projection is returned
 * as is.
 */
package unnamed;

public final class CapturedTypeProjector extends TypeMapper {
    @Override
    public final TypeProjection asProjected(Callback3 callback3) {
        CapturedType capturedType;
        callback3.getClass();
        if (callback3 instanceof CapturedType) {
            capturedType = (CapturedType) callback3;
        } else {
            capturedType = null;
        }
        if (capturedType == null) {
            return null;
        }
        if (capturedType.getProjection().isStarProjection()) {
            ProjectionVariance variance = ProjectionVariance.OUT_VARIANCE;
            TypeParameter type = capturedType.getProjection().getType();
            return new CapturedTypeProjection(type, variance);
        }
        return capturedType.getProjection();
    }
}
