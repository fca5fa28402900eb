/*
 * PointF2 built from two floats, adding final ratio and steps fields.
 */
package unnamed;

public final class PositionedRange extends PointF2 {
    public final float ratio;
    public final int steps;

    /**
     * Note the argument order: steps comes first and ratio last.
     */
    public PositionedRange(int i, float f, float f2, float f3) {
        super(f, f2);
        this.ratio = f3;
        this.steps = i;
    }
}
