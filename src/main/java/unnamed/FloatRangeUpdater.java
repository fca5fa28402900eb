/*
 * Two-argument callback that forwards a pair of floats to a RangeSliderState and stores the first
 * of them in a shared FloatRef.
 */
package unnamed;

public final class FloatRangeUpdater implements Function2 {
   public final FloatRef valueHolder;
   public final RangeSliderState callback;
   public final int __what;

   public FloatRangeUpdater(RangeSliderState callback, FloatRef valueHolder, int what) {
      this.__what = what;
      this.callback = callback;
      this.valueHolder = valueHolder;
   }

   @Override
   public final Object invoke(Object p1,
         Object p2) {
      Unit unit = Unit.INSTANCE;
      // Both arguments must be non-null Float values, or the cast or the unboxing throws.
      float range = (Float) p1;
      float value = (Float) p2;
      // Every value of __what runs the same update and store.
      switch (this.__what) {
         case 0:
            callback.update(range, value);
            valueHolder.value = range;
            return unit;
         default:
            callback.update(range, value);
            valueHolder.value = range;
            return unit;
      }
   }
}
