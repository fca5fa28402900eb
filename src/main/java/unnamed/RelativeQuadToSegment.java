/*
 * Immutable relative quadratic path command holding the control-point offset (c, d) and the
 * end-point offset (e, f), with value equality, a matching hash and a readable string form.
 */
package unnamed;

public final class RelativeQuadToSegment extends PathCommand
{
    public final float c;
    public final float d;
    public final float e;
    public final float f;
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeQuadToSegment)) {
            return false;
        }
        final RelativeQuadToSegment relativeQuadToSegment = (RelativeQuadToSegment)o;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==, which
        // keeps equals consistent with Float.hashCode.
        return Float.compare(this.c, relativeQuadToSegment.c) == 0 && Float.compare(this.d, relativeQuadToSegment.d) == 0 && Float.compare(this.e, relativeQuadToSegment.e) == 0 && Float.compare(this.f, relativeQuadToSegment.f) == 0;
    }
    
    @Override
    public final int hashCode() {
        // Folds the fields in the order c, d, e, f, starting from c's hash times 31.
        return Float.hashCode(this.f) + StringBuilders.hashFloat(this.e, StringBuilders.hashFloat(this.d, Float.hashCode(this.c) * 31, 31), 31);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("RelativeQuadTo(dx1=");
        sb.append(this.c);
        sb.append(", dy1=");
        sb.append(this.d);
        sb.append(", dx2=");
        sb.append(this.e);
        sb.append(", dy2=");
        return StaticHelpers.appendFloatChar(sb, this.f, ')');
    }
    
    public RelativeQuadToSegment(final float c, final float d, final float e, final float f) {
        super(1);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
