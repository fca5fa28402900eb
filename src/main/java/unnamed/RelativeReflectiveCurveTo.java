/*
 * Immutable value of four float offsets, with value-based equals, hashCode and toString.
 */
package unnamed;

public final class RelativeReflectiveCurveTo extends RecyclableObject {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeReflectiveCurveTo(float dx1, float dy1, float dx2, float dy2) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeReflectiveCurveTo)) {
            return false;
        }
        RelativeReflectiveCurveTo other = (RelativeReflectiveCurveTo) obj;
        // Float.compare is used instead of ==, so NaN fields count as equal and 0.0 differs from
        // -0.0. This matches Float.hashCode, so equal objects always get equal hashes.
        if (Float.compare(this.dx1, other.dx1) != 0) {
            return false;
        }
        if (Float.compare(this.dy1, other.dy1) != 0) {
            return false;
        }
        if (Float.compare(this.dx2, other.dx2) != 0) {
            return false;
        }
        return Float.compare(this.dy2, other.dy2) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, passing 31 to each mixing step, so swapping two
        // offsets usually changes the hash.
        int i = Float.hashCode(this.dx1) * 31;
        int b = StringBuilders.mixFloatHash(this.dy1, i, 31);
        int b1 = StringBuilders.mixFloatHash(this.dx2, b, 31);
        return Float.hashCode(this.dy2) + b1;
    }

    @Override
    public final String toString() {
        return StaticHelpers.appendAndClose(new StringBuilder("RelativeReflectiveCurveTo(dx1=").append(this.dx1).append(", dy1=").append(this.dy1).append(", dx2=").append(this.dx2).append(", dy2="), this.dy2, ')');
    }
}
