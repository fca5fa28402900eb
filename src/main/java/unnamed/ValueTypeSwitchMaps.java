/*
 * Builds two ordinal lookup tables at class load: AnyValueType constants map to 1 through 8 and
 * AttributeKind constants to 1 through 5, in the listed order.
 */
package unnamed;

public abstract class ValueTypeSwitchMaps {
    // Ordinal lookup tables used by switches over AnyValueType and AttributeKind.
    public static final int[] $SwitchMap$unnamed$AnyValueType = new int[AnyValueType.values().length];
    /**
     * Declared without an initializer and assigned in the static block only after the AnyValueType
     * table is filled.
     */
    public static final int[] $SwitchMap$unnamed$AttributeKind;

    static {
        // Each store is guarded separately, so a NoSuchFieldError for one constant leaves that
        // slot at 0 without skipping the others.
        try {
            $SwitchMap$unnamed$AnyValueType[AnyValueType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnyValueType[AnyValueType.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnyValueType[AnyValueType.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnyValueType[AnyValueType.BOOLEAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnyValueType[AnyValueType.ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnyValueType[AnyValueType.KEY_VALUE_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnyValueType[AnyValueType.BYTES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnyValueType[AnyValueType.EMPTY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Sized from AttributeKind.values() so every ordinal has a slot; kinds not listed below
        // keep the default 0, which matches no numbered case.
        $SwitchMap$unnamed$AttributeKind = new int[AttributeKind.values().length];
        try {
            $SwitchMap$unnamed$AttributeKind[AttributeKind.STRING_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeKind[AttributeKind.LONG_ARRAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeKind[AttributeKind.DOUBLE_ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeKind[AttributeKind.BOOLEAN_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // VALUE maps to 5; the array kinds take 1 to 4 in string, long, double, boolean order.
            $SwitchMap$unnamed$AttributeKind[AttributeKind.VALUE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
