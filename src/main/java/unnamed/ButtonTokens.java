/*
 * Holds button padding and minimum-size constants and builds a button color set from the theme
 * read through the composer. The theme-derived defaults are built on first use and stored on the
 * theme object, so later calls on the same theme reuse them. The caller's colors are then applied
 * over those defaults through withColors.
 */
package unnamed;

public abstract class ButtonTokens {

    public static final Key2 iconPadding;
    public static final Key2 textPadding;
    public static final float minWidth;
    public static final float minHeight;

    public static ButtonColorSet rememberCachedColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, UiComposer composer, int mask0) {
        long cd;
        long cd2;
        // Bit 4 of mask0 marks disabledContainerColor as not supplied and bit 8 does the same for
        // disabledContentColor, so that value becomes UNSPECIFIED; for example, mask0 = 12
        // replaces both disabled colors.
        if ((mask0 & 4) != 0) {
            cd = ColorAlphaUtil.UNSPECIFIED;
        } else {
            cd = disabledContainerColor;
        }
        if ((mask0 & 8) != 0) {
            cd2 = ColorAlphaUtil.UNSPECIFIED;
        } else {
            cd2 = disabledContentColor;
        }
        ThemeData theme = (ThemeData) composer.current(ThemeColorReader.localTheme);
        ButtonColorSet cached = theme.buttonColors;
        // The defaults are built only while theme.buttonColors is null, and both disabled colors
        // get their token alpha applied.
        if (cached == null) {
            cached = new ButtonColorSet(ThemeColorReader.resolve(theme, ButtonColorTokens.container), ThemeColorReader.resolve(theme, ButtonColorTokens.content), ColorAlphaUtil.withAlpha(ThemeColorReader.resolve(theme, ButtonColorTokens.disabledContainer), ButtonColorTokens.disabledContainerAlpha), ColorAlphaUtil.withAlpha(ThemeColorReader.resolve(theme, ButtonColorTokens.disabledContent), ButtonColorTokens.disabledContentAlpha));
            theme.buttonColors = cached;
        }
        ButtonColorSet colors = cached.withColors(containerColor, contentColor, cd, cd2);
        return colors;
    }

    static {
        float startPadding = Comparisons.startPadding;
        float cd = Comparisons.endPadding;
        CornerShape startIconButtonCornerRadius = DefaultShapes.DEFAULT_CORNER;
        // Built from the start and end padding values, with 8.0 as the second and fourth values.
        iconPadding = new Key2(startPadding, 8.0F, cd, 8.0F);
        androidx.compose.foundation.layout.a.b(16.0F, 8.0F, cd, 8.0F);
        textPadding = new Key2(12.0F, 8.0F, 12.0F, 8.0F);
        androidx.compose.foundation.layout.a.b(12.0F, 8.0F, 16.0F, 8.0F);
        minWidth = 58.0f;
        minHeight = 40.0f;
    }
}
