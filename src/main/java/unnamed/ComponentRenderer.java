/*
 * Wraps a call to one of two composable renderers as a two-argument function, so it can be stored
 * now and run later with a Composer. The constructor used fixes kind: the (text, action, …)
 * constructor sets 1 and routes to the screen top bar, and the (action, modifier, text, …)
 * constructor sets 0 and routes to the design-system button. Text, action, modifier and both flag
 * ints are captured once and passed unchanged on every invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.obrolio.core.designsystem.component.SberIdButtonKt;
import com.obrolio.feature.onboarding.component.ScreenTopBarKt;

import kotlin.jvm.functions.Function0;

public final class ComponentRenderer implements TwoArgFunction {
    public final int kind;
    public final String text;
    public final Function0 action;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 1, so invoke takes the default branch. Only the parameter order separates this
     * constructor from the kind-0 one below.
     */
    public ComponentRenderer(String text, Function0 action, Modifier modifier, int changedInstance, int defaults) {
        this.kind = 1;
        this.text = text;
        this.action = action;
        this.modifier = modifier;
        this.changed = changedInstance;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind is only ever 0 or 1 here, so the default branch serves kind 1.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Unboxing throws NullPointerException for a null changedArg and
                // ClassCastException for a non-Integer one.
                int intValue = (Integer) changedArg;
                return SberIdButtonKt.rerenderSberIdButton(text, action, modifier, changed, defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                return ScreenTopBarKt.screenTopBarAsUnit(text, action, modifier, changed, defaults, composer, intValue2);
            }
        }
    }

    /**
     * Sets kind 0, which routes invoke to the button renderer.
     */
    public ComponentRenderer(Function0 action, Modifier modifier, String text, int changedInstance, int defaults) {
        this.kind = 0;
        this.action = action;
        this.modifier = modifier;
        this.text = text;
        this.changed = changedInstance;
        this.defaults = defaults;
    }
}
