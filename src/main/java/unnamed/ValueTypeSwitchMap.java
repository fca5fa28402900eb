/*
 * Maps each AttributeValueType ordinal to a case number from 1 to 8, for switching on the type.
 * For example, BYTES maps to 7.
 */
package unnamed;

public abstract class ValueTypeSwitchMap {
    /**
     * Sized to all constants, so any constant not set below keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$AttributeValueType = new int[AttributeValueType.values().length];

    static {
        // Each store is guarded on its own, so one missing constant leaves only its own slot at 0
        // and the others are still filled.
        try {
            $SwitchMap$unnamed$AttributeValueType[AttributeValueType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeValueType[AttributeValueType.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeValueType[AttributeValueType.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeValueType[AttributeValueType.BOOLEAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeValueType[AttributeValueType.ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeValueType[AttributeValueType.KEY_VALUE_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeValueType[AttributeValueType.BYTES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeValueType[AttributeValueType.EMPTY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
