/*
 * Maps each CellErrorType ordinal to a fixed case number from 1 to 7, in the order DIV0, NA, NAME,
 * NULL, NUM, REF, VALUE, filled once when the class initializes.
 */
package unnamed;

public abstract class CellErrorTypeSwitchMaps {
    // Ordinal lookup table used by switches over CellErrorType.
    public static final int[] $SwitchMap$unnamed$CellErrorType = new int[CellErrorType.values().length];

    static {
        // Each store sits in its own try, so a NoSuchFieldError for one constant leaves its slot
        // at 0 and the remaining entries are still filled; ordinals with no entry also read 0.
        try {
            $SwitchMap$unnamed$CellErrorType[CellErrorType.DIV0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellErrorType[CellErrorType.NA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellErrorType[CellErrorType.NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellErrorType[CellErrorType.NULL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellErrorType[CellErrorType.NUM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellErrorType[CellErrorType.REF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellErrorType[CellErrorType.VALUE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
