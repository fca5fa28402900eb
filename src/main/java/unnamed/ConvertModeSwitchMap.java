/*
 * Gives each ConvertMode ordinal a fixed case number from 1 to 3 in an array sized to
 * values().length. A constant missing at run time is skipped, and its slot keeps 0.
 */
package unnamed;

public abstract class ConvertModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ConvertMode = new int[ConvertMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$ConvertMode[ConvertMode.AsEmpty.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ConvertMode[ConvertMode.AsNull.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ConvertMode[ConvertMode.TryConvert.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
