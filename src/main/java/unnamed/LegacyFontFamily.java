/*
 * Maps integer font family codes 0 to 5 to enum constants and back, using a lookup table filled
 * once when the enum class initializes.
 */
package unnamed;

public enum LegacyFontFamily {
    NOT_APPLICABLE(0),
    ROMAN(1),
    SWISS(2),
    MODERN(3),
    SCRIPT(4),
    DECORATIVE(5);

    private static LegacyFontFamily[] familyTable = new LegacyFontFamily[6];
    private final int family;
    static {
        for (LegacyFontFamily font: values())
            familyTable[font.family] = font;
    }
    LegacyFontFamily(int family) {
        this.family = family;
    }
    /**
     * Indexes the table directly, so any code outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static LegacyFontFamily fromFamily(int family) {
        return familyTable[family];
    }
    public final int getFamily() {
        return family;
    }
}
