/*
 * Builds a lookup from each WireFieldType constant's ordinal to a fixed case number from 1 to 18,
 * so a switch can branch on that number instead of the ordinal. The array is sized from values(),
 * and every entry not assigned stays 0, which matches no case. Each assignment sits in its own
 * try, so a constant missing at run time raises NoSuchFieldError only for that entry and leaves it
 * 0 while the rest still load.
 */
package unnamed;

public abstract class FieldTypeSwitchMap {
    /**
     * Indexed by ordinal: if DOUBLE had ordinal 3, entry 3 would hold 1 after class
     * initialisation.
     */
    public static final int[] $SwitchMap$unnamed$WireFieldType = new int[WireFieldType.values().length];

    static {
        // Case numbers follow the order written here, not the ordinal order of WireFieldType.
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.BYTES.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.UINT32.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.SFIXED32.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.SFIXED64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.SINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.SINT64.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.STRING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.GROUP.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.MESSAGE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        // ENUM is the last listed; any constant beyond these 18 keeps 0.
        try {
            $SwitchMap$unnamed$WireFieldType[WireFieldType.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
    }
}
