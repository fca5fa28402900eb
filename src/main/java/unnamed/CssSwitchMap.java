/*
 * Lookup tables mapping enum ordinals to dense case numbers, so switch statements over
 * pseudo-class types and attribute operators branch on a small fixed integer even if the enum's
 * constant order changes. Each table is sized to its enum's constant count and filled in the
 * static initializer one constant at a time. A constant missing at run time raises
 * NoSuchFieldError, which is caught so the rest of the table still fills. Its slot, like any
 * constant not listed, stays 0, and the listed case numbers start at 1.
 */
package unnamed;

public abstract class CssSwitchMap {
   /**
    * Indexed by PseudoClassType.ordinal(); values run from 1 to 24, for example first_child maps
    * to 1 and indeterminate to 24.
    */
   public static final int[] $SwitchMap$unnamed$PseudoClassType = new int[PseudoClassType.values().length];
   /**
    * Indexed by AttributeOperator.ordinal(); EQUALS, INCLUDES and DASHMATCH map to 1, 2 and 3.
    */
   public static final int[] $SwitchMap$unnamed$AttributeOperator;

   static {
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.first_child.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.last_child.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.only_child.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.first_of_type.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.last_of_type.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.only_of_type.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.root.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.empty.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.nth_child.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.nth_last_child.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.nth_of_type.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.nth_last_of_type.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.not.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.target.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.lang.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.link.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.visited.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.hover.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.active.ordinal()] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.focus.ordinal()] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.enabled.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.disabled.ordinal()] = 22;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.checked.ordinal()] = 23;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PseudoClassType[PseudoClassType.indeterminate.ordinal()] = 24;
      } catch (NoSuchFieldError e) {}
      // Sized to the operator enum's constant count; at most three slots receive non-zero values
      // below.
      $SwitchMap$unnamed$AttributeOperator = new int[AttributeOperator.values().length];
      try {
         $SwitchMap$unnamed$AttributeOperator[AttributeOperator.EQUALS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AttributeOperator[AttributeOperator.INCLUDES.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AttributeOperator[AttributeOperator.DASHMATCH.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
