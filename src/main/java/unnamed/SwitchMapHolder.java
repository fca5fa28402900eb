/*
 * Lookup tables that map the ordinal of each MissingCellMode and CellValueType constant to a small
 * case number starting at 1, so a switch can branch on an int; unlisted constants keep 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$MissingCellMode = new int[MissingCellMode.values().length];
    public static final int[] $SwitchMap$unnamed$CellValueType;

    static {
        // Each assignment has its own try so that a constant missing at run time raises
        // NoSuchFieldError only for that entry, which leaves its slot 0 while the other entries
        // are still filled.
        try {
            $SwitchMap$unnamed$MissingCellMode[MissingCellMode.RETURN_NULL_AND_BLANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MissingCellMode[MissingCellMode.RETURN_BLANK_AS_NULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MissingCellMode[MissingCellMode.CREATE_NULL_AS_BLANK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized from values() so every ordinal has a slot, including constants that are not given
        // a case.
        $SwitchMap$unnamed$CellValueType = new int[CellValueType.values().length];
        try {
            $SwitchMap$unnamed$CellValueType[CellValueType.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellValueType[CellValueType.STRING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellValueType[CellValueType.BOOLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellValueType[CellValueType.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
