/*
 * Produces a color as a long from one of four sources, chosen by kind. Kinds 0 and 1 first ask the
 * node's shape for a color. When the shape gives back 16, they fall through composition-local
 * lookups. Kinds 2 and 3 return a stored color field directly.
 */
package unnamed;

public final class ColorResolver implements ColorProducer {
    /**
     * Selects the branch in resolveColor; any value other than 0, 1 or 2 takes the default branch
     * and casts source to StyledBackground.
     */
    public final int kind;
    public final Object source;

    public ColorResolver(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final long resolveColor() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                DeferredLayoutNode deferredLayoutNode = (DeferredLayoutNode) obj;
                long j = deferredLayoutNode.shape.resolveColor();
                if (j != 16) {
                    return j;
                }
                ContentStyle contentStyle = (ContentStyle) LocalReader.read(deferredLayoutNode, ContentStyleLocal.key);
                // A missing style, or a style whose color is also 16, falls back to the
                // content-color local's value.
                return (contentStyle == null || (j = contentStyle.color) == 16) ? ((ColorAlphaUtil) LocalReader.read(deferredLayoutNode, ContentColorLocal.key)).value : j;
            case 1:
                DeferredLayoutNode deferredLayoutNode2 = (DeferredLayoutNode) obj;
                long j2 = deferredLayoutNode2.shape.resolveColor();
                if (j2 != 16) {
                    return j2;
                }
                SecondaryStyle secondaryStyle = (SecondaryStyle) LocalReader.read(deferredLayoutNode2, SecondaryStyleLocal.key);
                if (secondaryStyle != null && (j2 = secondaryStyle.color) != 16) {
                    return j2;
                }
                long j3 = ((ColorAlphaUtil) LocalReader.read(deferredLayoutNode2, BackgroundColorLocal.key)).value;
                boolean isLight = ((ThemeColors) LocalReader.read(deferredLayoutNode2, ThemeColorsLocal.key)).isLight();
                float luminance = ColorMath.luminance(j3);
                // Only a dark theme with background luminance under 0.5 swaps in the fallback
                // color; luminance 0.3 with a dark theme gives fallbackColor, while a light theme
                // keeps the background.
                return (!isLight && luminance < 0.5d) ? ColorAlphaUtil.fallbackColor : j3;
            case 2:
                return ((StyledColor) obj).color;
            default:
                return ((StyledBackground) obj).color;
        }
    }
}
