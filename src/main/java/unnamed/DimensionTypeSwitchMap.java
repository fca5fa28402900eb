/*
 * Builds a table from each DimensionMode ordinal to a case number from 1 to 4, so a switch on a
 * DimensionMode can branch on a plain int; any slot not set here stays 0.
 */
package unnamed;

public abstract class DimensionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$DimensionMode = new int[DimensionMode.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant at run time
        // leaves only that slot at 0 and the rest are still filled.
        try {
            $SwitchMap$unnamed$DimensionMode[DimensionMode.FIXED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DimensionMode[DimensionMode.WRAP_CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DimensionMode[DimensionMode.MATCH_PARENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DimensionMode[DimensionMode.MATCH_CONSTRAINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
