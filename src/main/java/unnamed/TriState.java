/*
 * Three-valued enum whose constants carry the numbers 0, 1 and 2 through getNumber.
 */
package unnamed;

public enum TriState
   implements
      NumberedEnum {
   TRUE(0),
   FALSE(1),
   NULL(2);
   private static EnumNumberMap internalValueMap = new FeatureResolver(8);
   private final int value;

   TriState(int value0) {
      this.value = value0;
   }

   @Override
   public final int getNumber() {
      return this.value;
   }
}
