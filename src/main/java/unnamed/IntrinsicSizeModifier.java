/*
 * Layout modifier base whose subclasses supply a size through computeSize and say through
 * isIntrinsicSized whether that size is combined with the incoming constraints. Intrinsic width
 * and height queries go straight to the wrapped measurable, whatever __variant holds. measure
 * measures the child once with the computed constraints and reports a layout of exactly the
 * child's size.
 */
package unnamed;

public abstract class IntrinsicSizeModifier
      extends ModifierNodeBase
      implements LayoutModifierContract {
   public final int __variant;

   public IntrinsicSizeModifier(int __variant) {
      this.__variant = __variant;
   }

   /**
    * The result is passed to measurable.measure as constraints, so it must be a valid packed
    * constraints value.
    */
   public abstract long computeSize(MeasurableNode intrinsicMeasurable,
         long constraints);

   @Override
   public int minIntrinsicWidth(IntrinsicMeasureContext measure,
         MeasurableNode intrinsicMeasurable,
         int height) {
      switch (this.__variant) {
         case 0:
            return intrinsicMeasurable.minIntrinsicWidth(height);
         default:
            return intrinsicMeasurable.minIntrinsicWidth(height);
      }
   }

   @Override
   public int minIntrinsicHeight(IntrinsicMeasureContext measure,
         MeasurableNode intrinsicMeasurable,
         int height) {
      switch (this.__variant) {
         case 0:
            return intrinsicMeasurable.minIntrinsicHeight(height);
         default:
            return intrinsicMeasurable.minIntrinsicHeight(height);
      }
   }

   @Override
   public MeasureOutcome measure(MeasureContext measure,
         MeasurableNode measurable,
         long constraints) {
      var measurable0 = measurable;
      var size = computeSize(measurable0, constraints);
      // When isIntrinsicSized is true, the computed size is merged with the parent's constraints
      // through ConstraintsKit.constrain; otherwise it is used as is.
      PlaceableNode placeable = measurable0.measure(isIntrinsicSized() ? ConstraintsKit.constrain(constraints, size) : size);
      int width = placeable.width;
      int height = placeable.height;
      var layout = new PlacementBlock(placeable, 2);
      // No alignment lines are reported; the child's placement is left to PlacementBlock.
      return measure.layout(width, height, EmptyAlignmentMap.INSTANCE, layout);
   }

   public abstract boolean isIntrinsicSized();

   @Override
   public int maxIntrinsicWidth(IntrinsicMeasureContext measure,
         MeasurableNode intrinsicMeasurable,
         int height) {
      switch (this.__variant) {
         case 0:
            return intrinsicMeasurable.maxIntrinsicWidth(height);
         default:
            return intrinsicMeasurable.maxIntrinsicWidth(height);
      }
   }

   @Override
   public int maxIntrinsicHeight(IntrinsicMeasureContext measure,
         MeasurableNode intrinsicMeasurable,
         int height) {
      switch (this.__variant) {
         case 0:
            return intrinsicMeasurable.maxIntrinsicHeight(height);
         default:
            return intrinsicMeasurable.maxIntrinsicHeight(height);
      }
   }
}
