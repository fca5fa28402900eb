/*
 * Immutable path command holding two coordinate pairs, (x1, y1) and (x2, y2), with value equality,
 * a matching hash and readable text.
 */
package unnamed;

public final class ReflectiveCurveTo extends PathCommand {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public ReflectiveCurveTo(float x1, float y1, float x2, float y2) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ReflectiveCurveTo) {
            final ReflectiveCurveTo reflectiveCurveTo = (ReflectiveCurveTo)other;
            // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0F as different from
            // -0.0F, which keeps equality consistent with Float.hashCode.
            return Float.compare(this.x1, reflectiveCurveTo.x1) == 0 && Float.compare(this.y1, reflectiveCurveTo.y1) == 0 && Float.compare(this.x2, reflectiveCurveTo.x2) == 0 && Float.compare(this.y2, reflectiveCurveTo.y2) == 0;
        }
        return false;
    }

    public int hashCode() {
        // Folds the four coordinates in declaration order with multiplier 31, starting from x1 and
        // adding y2 last.
        int result = Float.hashCode(this.x1) * 31;
        result = StringBuilders.combineHash(this.y1, result, 31);
        result = StringBuilders.combineHash(this.x2, result, 31);
        return Float.hashCode(this.y2) + result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ReflectiveCurveTo(x1=");
        sb.append(this.x1);
        sb.append(", y1=");
        sb.append(this.y1);
        sb.append(", x2=");
        sb.append(this.x2);
        sb.append(", y2=");
        return StaticHelpers.appendFloatChar(sb, this.y2, ')');
    }
}
