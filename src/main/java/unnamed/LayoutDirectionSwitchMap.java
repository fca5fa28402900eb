/*
 * Builds, once at class load, a table from each LayoutDirection2 ordinal to a case number: Ltr
 * maps to 1, Rtl to 2, and any other constant to 0.
 */
package unnamed;

public abstract class LayoutDirectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$LayoutDirection2;

    public LayoutDirectionSwitchMap() {}

    static {
        int[] is = new int[LayoutDirection2.values().length];
        // A NoSuchFieldError for an absent constant is ignored, which leaves that slot at 0 rather
        // than failing class initialisation.
        try {
            is[LayoutDirection2.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LayoutDirection2.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LayoutDirection2 = is;
    }
}
