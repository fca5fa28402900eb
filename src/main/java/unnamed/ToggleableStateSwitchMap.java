/*
 * Maps each ToggleableState ordinal to a case number: On 1, Off 2, Indeterminate 3, and others 0.
 * Each store has its own try, so a constant missing at run time leaves its slot at 0 instead of
 * failing class setup.
 */
package unnamed;

// Ordinal lookup table used by switches over ToggleableState.
public abstract class ToggleableStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$ToggleableState;

    static {
        int[] ordinals = new int[ToggleableState.values().length];
        try {
            ordinals[ToggleableState.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ToggleableState.Off.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ToggleableState.Indeterminate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ToggleableState = ordinals;
    }
}
