/*
 * Builds, once at class load, a lookup from enum ordinals to switch case labels.
 */
package unnamed;

public abstract class ModifierSwitchMap {

    // Maps OverrideCompatibility ordinals to switch case labels
    public static final int[] $SwitchMap$unnamed$OverrideCompatibility;

    static {
        // The array is sized to the current constant count. Entries left at 0 have no case, and
        // only OVERRIDABLE gets label 1.
        int[] mapping = new int[OverrideCompatibility.values().length];
        try {
            mapping[OverrideCompatibility.OVERRIDABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$OverrideCompatibility = mapping;
    }
}
