/*
 * Maps each WritingDirection ordinal to a case number: Ltr gives 1 and Rtl gives 2.
 */
package unnamed;

public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$WritingDirection;

    static {
        int[] map = new int[WritingDirection.values().length];
        // A missing constant leaves its slot at 0 instead of failing class initialization.
        try {
            map[WritingDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WritingDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$WritingDirection = map;
    }
}
