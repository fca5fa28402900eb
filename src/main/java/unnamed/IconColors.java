/*
 * Holds eight long colour values for an icon's surface and symbol states, along with value-based
 * equals, hashCode and toString. Colours are compared with ColorAlphaUtil.sameColor and printed
 * through ColorAlphaUtil.asString. The short constructor derives the fade, ghost and inverse
 * values and then delegates to the full one. The light and dark presets are both built with the
 * full constructor.
 */
package unnamed;

public final class IconColors {

    public final long surfaceTint;
    public final long surfaceFade;
    public final long surfaceGhost;
    public final long surfaceInverse;
    public final long symbolDefault;
    public final long symbolTint;
    public final long symbolFade;
    public final long symbolInverse;

    /** Creates a IconColors that represents the icon colors scheme, based on your
     * base color and tint color.
     */
    public IconColors(long surfaceDefault, long surfaceTint, long symbolDefault) {
        // Builds the argument list for the full constructor, whose positional mapping places
        // surfaceDefault in surfaceTint. It also derives surfaceFade by fading surfaceDefault and
        // surfaceGhost as surfaceDefault at 0.15 alpha. Both inverse slots get NEUTRAL, and the
        // symbol fade is derived from symbolDefault.
        this(
            surfaceDefault,
            ComposeLambdaFactory.fade(surfaceDefault),
            ColorAlphaUtil.withAlpha(surfaceDefault, 0.15F),
            ColorAlphaUtil.NEUTRAL,
            surfaceTint,
            symbolDefault,
            ComposeLambdaFactory.fade(symbolDefault),
            ColorAlphaUtil.NEUTRAL
        );
    }

    /** Creates a IconColors that represents the icon colors scheme, with the assigned
     * individual colors.
     */
    public IconColors(long surfaceDefault, long surfaceFade, long surfaceGhost, long surfaceInverse, long surfaceTint, long symbolDefault, long symbolFade, long symbolInverse) {
        // Arguments land by position, not by name: the first goes to surfaceTint, the fifth
        // (surfaceTint) to symbolDefault and the sixth (symbolDefault) to symbolTint; the
        // remaining arguments match their fields.
        this.surfaceTint = surfaceDefault;
        this.surfaceFade = surfaceFade;
        this.surfaceGhost = surfaceGhost;
        this.surfaceInverse = surfaceInverse;
        this.symbolDefault = surfaceTint;
        this.symbolTint = symbolDefault;
        this.symbolFade = symbolFade;
        this.symbolInverse = symbolInverse;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null or foreign argument fails the instanceof test and gives false.
        if (!(o instanceof IconColors)) return false;
        // Fields are checked in declaration order and the method returns at the first mismatch;
        // equals, hashCode and toString each cover all eight fields and should change together.
        if (!ColorAlphaUtil.sameColor(surfaceTint, ((IconColors) o).surfaceTint)) return false;
        if (!ColorAlphaUtil.sameColor(surfaceFade, ((IconColors) o).surfaceFade)) return false;
        if (!ColorAlphaUtil.sameColor(surfaceGhost, ((IconColors) o).surfaceGhost)) return false;
        if (!ColorAlphaUtil.sameColor(surfaceInverse, ((IconColors) o).surfaceInverse)) return false;
        if (!ColorAlphaUtil.sameColor(symbolDefault, ((IconColors) o).symbolDefault)) return false;
        if (!ColorAlphaUtil.sameColor(symbolTint, ((IconColors) o).symbolTint)) return false;
        if (!ColorAlphaUtil.sameColor(symbolFade, ((IconColors) o).symbolFade)) return false;
        return ColorAlphaUtil.sameColor(symbolInverse, ((IconColors) o).symbolInverse);
    }

    @Override
    public int hashCode() {
        int stable = ColorAlphaUtil.STABLE;
        // Starts from surfaceTint times 31 and folds in the next six fields through
        // HashSupport.combine.
        int result = Long.hashCode(surfaceTint) * 31;
        result = HashSupport.combine(result, surfaceFade, 31);
        result = HashSupport.combine(result, surfaceGhost, 31);
        result = HashSupport.combine(result, surfaceInverse, 31);
        result = HashSupport.combine(result, symbolDefault, 31);
        result = HashSupport.combine(result, symbolTint, 31);
        result = HashSupport.combine(result, symbolFade, 31);
        // The last field is added without a further multiply.
        return Long.hashCode(symbolInverse) + result;
    }

    @Override
    public String toString() {
        return "IconColors(surfaceTint=" + ColorAlphaUtil.asString(surfaceTint) +
                ", surfaceFade=" + ColorAlphaUtil.asString(surfaceFade) +
                ", surfaceGhost=" + ColorAlphaUtil.asString(surfaceGhost) +
                ", surfaceInverse=" + ColorAlphaUtil.asString(surfaceInverse) +
                ", symbolDefault=" + ColorAlphaUtil.asString(symbolDefault) +
                ", symbolTint=" + ColorAlphaUtil.asString(symbolTint) +
                ", symbolFade=" + ColorAlphaUtil.asString(symbolFade) +
                ", symbolInverse=" + ColorAlphaUtil.asString(symbolInverse) +
                ")";
    }

    /**
     * Every argument goes through ColorFactory, and they follow the positional mapping of the full
     * constructor.
     */
    public static final IconColors lightColors = new IconColors(
        ColorFactory.fromLong(0xFF8B3FFDL),
        ColorFactory.fromLong(0xFFB08EE4L),
        ColorFactory.fromInt(0x268B3FFD),
        ColorFactory.fromLong(0xFFFFFFFFL),
        ColorFactory.fromLong(0xFF8B3FFDL),
        ColorFactory.fromLong(0xFF8B3FFDL),
        ColorFactory.fromLong(0xFFB08EE4L),
        ColorFactory.fromLong(0xFFFFFFFFL)
    );

    /**
     * Passes the same eight values as lightColors, so the two presets compare equal.
     */
    public static final IconColors darkColors = new IconColors(
        ColorFactory.fromLong(0xFF8B3FFDL),
        ColorFactory.fromLong(0xFFB08EE4L),
        ColorFactory.fromInt(0x268B3FFD),
        ColorFactory.fromLong(0xFFFFFFFFL),
        ColorFactory.fromLong(0xFF8B3FFDL),
        ColorFactory.fromLong(0xFF8B3FFDL),
        ColorFactory.fromLong(0xFFB08EE4L),
        ColorFactory.fromLong(0xFFFFFFFFL)
    );
}
