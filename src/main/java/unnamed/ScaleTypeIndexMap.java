/*
 * Maps each ScaleType ordinal to a case number for switch statements, FIT_CENTER 1 through
 * FILL_START 6 in the order listed, leaving 0 for any other constant.
 */
package unnamed;

public abstract class ScaleTypeIndexMap {
   /**
    * Sized from the enum at class load, so every ordinal has a slot even when an entry below is
    * skipped.
    */
   public static final int[] $SwitchMap$unnamed$ScaleType = new int[ScaleType.values().length];

   static {
      // Each store is guarded separately, so a constant missing at run time skips only its own
      // entry.
      try {
         $SwitchMap$unnamed$ScaleType[ScaleType.FIT_CENTER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ScaleType[ScaleType.FILL_CENTER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ScaleType[ScaleType.FIT_END.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ScaleType[ScaleType.FILL_END.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ScaleType[ScaleType.FIT_START.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ScaleType[ScaleType.FILL_START.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
   }
}
