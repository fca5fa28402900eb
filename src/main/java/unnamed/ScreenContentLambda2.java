/*
 * Packs three captured values and a mode into a four-argument callback that forwards to one of two
 * composable content functions. Mode 0 calls the auth screen content with two Function0 values and
 * a navigation controller, treating the call's arguments as content scope, back-stack entry,
 * composer and change flags. Any other mode calls the support message item with a list and two
 * action callbacks, treating the arguments as lazy item scope, an Integer, composer and change
 * flags.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.obrolio.feature.auth.navigation.AuthNavigationKt;
import com.obrolio.feature.main.support.SupportThreadScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ScreenContentLambda2 implements Callback4 {
    public final int mode;
    public final Object firstArg;
    public final Callback2 function;
    public final Object secondArg;

    public ScreenContentLambda2(Object firstArg, Callback2 function, Object secondArg, int mode) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.function = function;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object entry, Object params, Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                // Fields are stored loosely typed and cast per mode, so a mode that does not match
                // the captured values fails with ClassCastException at call time.
                return AuthNavigationKt.authScreenContent((Function0) this.firstArg, (Function0) this.function, (NavigationController) this.secondArg, (ContentScope) entry, (BackStackEntry) params, (Composer) composer, (Integer) changed);
            default:
                return SupportThreadScreenKt.supportMessageItem((List) this.firstArg, (ActionCallback) this.function, (ActionCallback) this.secondArg, (LazyItemScope) entry, (Integer) params, (Composer) composer, (Integer) changed);
        }
    }
}
