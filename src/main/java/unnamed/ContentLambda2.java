/*
 * Compose content lambda for a PinKeypadState with two branches. When showIcon is true, it picks
 * palette.b if highlighted and otherwise palette.d, wraps the colour in a ColorAlphaUtil, passes
 * it through androidx.compose.runtime.b.l, and hands the resulting value's a to
 * IndicatorContent.a. Otherwise it passes message to IndicatorContent.b.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ContentLambda2 implements TriFunction {
    public final boolean showIcon;
    public final ColorPalette palette;
    public final boolean highlighted;
    public final String message;

    public ContentLambda2(boolean z, ColorPalette colorPalette, boolean z2, String str) {
        this.showIcon = z;
        this.palette = colorPalette;
        this.highlighted = z2;
        this.message = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PinKeypadState pinKeypadState = (PinKeypadState) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Throws NullPointerException if the state argument is null; the state is otherwise
        // unused.
        pinKeypadState.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The showIcon branch has two W calls and two p(false) calls, and the message branch has
        // one of each.
        if ((intValue & 17) == 16 && composerImpl.z()) {
            composerImpl.Q();
        } else if (this.showIcon) {
            composerImpl.W(1445150598);
            composerImpl.W(-2133647540);
            ColorPalette colorPalette = this.palette;
            AnimatedState l = androidx.compose.runtime.b.l(new ColorAlphaUtil(this.highlighted ? colorPalette.b : colorPalette.d), composerImpl);
            composerImpl.p(false);
            IndicatorContent.a(((ColorAlphaUtil) l.getValue()).a, composerImpl, 0);
            composerImpl.p(false);
        } else {
            composerImpl.W(1445260865);
            IndicatorContent.b(this.message, composerImpl, 0);
            composerImpl.p(false);
        }
        return KotlinUnit.INSTANCE;
    }
}
