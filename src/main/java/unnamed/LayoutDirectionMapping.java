/*
 * Builds a lookup from writing-direction ordinals to switch case numbers, 1 for Ltr and 2 for Rtl,
 * which switches over WritingDirection index into.
 */
package unnamed;

public abstract class LayoutDirectionMapping
{
    public static final int[] $SwitchMap$unnamed$WritingDirection;

    static {
        final int[] mapping = new int[WritingDirection.values().length];
        try {
            mapping[WritingDirection.Ltr.ordinal()] = 1;
        }
        catch (final NoSuchFieldError e) {}
        try {
            mapping[WritingDirection.Rtl.ordinal()] = 2;
        }
        catch (final NoSuchFieldError e) {}
        $SwitchMap$unnamed$WritingDirection = mapping;
    }
}
