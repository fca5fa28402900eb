/*
 * Puts three-argument composable calls behind one class. The kind selects a home screen item, PIN
 * keypad content, or decorated content function. Each function receives the stored id, the first
 * argument cast to its own type, the Composer, and the unboxed change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.main.MainRouteKt;
import com.obrolio.feature.main.home.HomeScreenKt;

public final class ScreenComposable implements TriFunction {
    public final int id;
    public final int kind;

    public ScreenComposable(final int id, final int kind) {
        this.kind = kind; this.id = id;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        switch (kind) {
            case 0:
                return HomeScreenKt.homeScreenItem(id, (ComposerHolder) o, (Composer) o2, ((Integer) o3).intValue());
            case 1:
                return MainRouteKt.pinKeypadContent(id, (PinKeypadState) o, (Composer) o2, ((Integer) o3).intValue());
            default:
                return MainRouteKt.decoratedContent(id, (ModifierDecorator) o, (Composer) o2, ((Integer) o3).intValue());
        }
    }
}
