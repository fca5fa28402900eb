/*
 * Measures its child and, when the node is attached and the local flag is on, enlarges the
 * reported width and height to at least the minimum touch size. The child is then placed within
 * that size.
 */
package unnamed;

public final class SizedLayoutNode extends BaseModifierNode implements CompositionLocalReader, MeasuringNode {

    @Override
    public final MeasureOutcome measure(DensityScope receiver, MeasurableChild measurable, long j) {
        final int widthPx;
        final int heightPx;

        // isAttached is checked first, so the local is read only on attached nodes.
        boolean enforceMinimum = isAttached() && ((Boolean) NodeLocals.read(this, MinimumTouchSize.enabledKey)).booleanValue();
        long expectedSize = MinimumTouchSize.size;
        final PlacedChild placeable = measurable.measure(j);
        if (enforceMinimum) {
            // The result is the larger of the child's width and the minimum in pixels; for
            // example, with a 48 px minimum a 30 px child reports 48, while a 60 px child keeps
            // 60.
            widthPx = Math.max(placeable.width, receiver.roundToPx(Sizes.width(expectedSize)));
        } else {
            widthPx = placeable.width;
        }
        if (enforceMinimum) {
            heightPx = Math.max(placeable.height, receiver.roundToPx(Sizes.height(expectedSize)));
        } else {
            heightPx = placeable.height;
        }
        // The final size goes along with the placeable, so placement can position a child that is
        // smaller than that size.
        final PlaceChildBlock placement = new PlaceChildBlock(widthPx, placeable, heightPx, 2);
        return receiver.layout(widthPx, heightPx, EmptyLines.INSTANCE, placement);
    }
}
