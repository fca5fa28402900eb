/*
 * An immutable path command holding a relative offset dx, dy, compared and hashed by value.
 */
package unnamed;

public final class RelativeReflectiveQuadTo
extends ww7 {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadTo(float f, float f2) {
        super(1);
        this.dx = f;
        this.dy = f2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RelativeReflectiveQuadTo)) {
            return false;
        }
        object = (RelativeReflectiveQuadTo)object;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        if (Float.compare(this.dx, ((RelativeReflectiveQuadTo)object).dx) != 0) {
            return false;
        }
        return Float.compare(this.dy, ((RelativeReflectiveQuadTo)object).dy) == 0;
    }

    @Override
    public final int hashCode() {
        // For example, dx 1 and dy 2 hash to 31 times the hash of 1.0, plus the hash of 2.0.
        return Float.hashCode(this.dy) + Float.hashCode(this.dx) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RelativeReflectiveQuadTo(dx=");
        stringBuilder.append(this.dx);
        stringBuilder.append(", dy=");
        return TextBuilders.finish(stringBuilder, this.dy, ')');
    }
}
