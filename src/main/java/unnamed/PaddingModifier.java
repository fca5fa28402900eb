/*
 * Layout step that insets its single child by four padding values. It rejects negative padding,
 * measures the child inside constraints reduced by the total padding, and sizes itself to the
 * child plus padding within the incoming constraints. The child is placed at the left and top
 * padding offsets.
 */
package unnamed;

public final class PaddingModifier extends ModifierNode implements LayoutModifier {
   public PaddingValues paddingValues;

   @Override
   public final MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
      // Horizontal padding is resolved against the layout direction; vertical padding is not.
      float left = this.paddingValues.leftPadding(scope.getLayoutDirection());
      float top = this.paddingValues.topPadding();
      float right = this.paddingValues.rightPadding(scope.getLayoutDirection());
      float bottom = this.paddingValues.bottomPadding();
      byte valid;
      // The non-short-circuit & evaluates all four comparisons before the single validity flag is
      // set.
      if(Float.compare(left, 0.0F) >= 0 & Float.compare(top, 0.0F) >= 0 & Float.compare(right, 0.0F) >= 0 & Float.compare(bottom, 0.0F) >= 0) {
         valid = 1;
      } else {
         valid = 0;
      }

      if(valid == 0) {
         Preconditions.throwIllegalArgument("Padding must be non-negative");
      }

      int leftPx = scope.roundToPx(left);
      int rightPx = scope.roundToPx(right);
      int topPx = scope.roundToPx(top);
      int bottomPx = scope.roundToPx(bottom);
      int horizontal = rightPx + leftPx;
      int vertical = bottomPx + topPx;
      // Example: left 4 and right 6 give horizontal 10, so the child is measured with constraints
      // offset by -10 horizontally, and a child 50 wide yields width 60 when the incoming
      // constraints allow it.
      AbstractSink placeable = measurable.measure(Constraints.offset(-horizontal, constraints, -vertical));
      int width = Constraints.constrainWidth(placeable.width + horizontal, constraints);
      int height = Constraints.constrainHeight(placeable.height + vertical, constraints);
      PlacementBlock placement = new PlacementBlock(placeable, leftPx, topPx, 3);
      return scope.layout(width, height, EmptyValue.INSTANCE, placement);
   }
}
