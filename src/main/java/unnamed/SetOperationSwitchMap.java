/*
 * Lookup table from MergeMode ordinals to the case numbers 1 to 5 used by switch statements over
 * that enum; slots not assigned stay 0. Each assignment is guarded on its own, so a constant
 * missing at run time leaves only its slot unset.
 */
package unnamed;

public abstract class SetOperationSwitchMap {
   public static final int[] $SwitchMap$unnamed$MergeMode = new int[MergeMode.values().length];

   static {
      try {
         $SwitchMap$unnamed$MergeMode[MergeMode.MERGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$MergeMode[MergeMode.ADD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$MergeMode[MergeMode.SUBTRACT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$MergeMode[MergeMode.INTERSECT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$MergeMode[MergeMode.EXCLUDE_INTERSECTIONS.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
   }
}
