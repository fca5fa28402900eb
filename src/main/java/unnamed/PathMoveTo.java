/*
 * Immutable path command that moves the current point to an x, y position, with value equality
 * over both coordinates.
 */
package unnamed;

public final class PathMoveTo extends PathNode {

    public final float moveToX;
    public final float moveToY;

    public PathMoveTo(float x, float y) {
        super(3);
        this.moveToX = x;
        this.moveToY = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathMoveTo)) {
            return false;
        }
        PathMoveTo pathMoveTo = (PathMoveTo) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        if (Float.compare(this.moveToX, pathMoveTo.moveToX) != 0) {
            return false;
        }
        return Float.compare(this.moveToY, pathMoveTo.moveToY) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(x) + hash(y), so swapped coordinates usually hash differently.
        return Float.hashCode(this.moveToY) + (Float.hashCode(this.moveToX) * 31);
    }

    @Override
    public final String toString() {
        float f = this.moveToX;
        StringBuilder sb = new StringBuilder("MoveTo(x=");
        sb.append(f);
        sb.append(", y=");
        // The helper receives y and ')' to finish text such as MoveTo(x=1.0, y=2.0.
        return StaticHelpers.appendFloatChar(sb, this.moveToY, ')');
    }
}
