/*
 * Wraps a Function0 and picks what invoking it means by kind. Kinds 0 and any unlisted value hand
 * the action to AdresPoiskKt.invokeCallback or UnlockScreenKt.invokeAction. Kinds 1 to 3 run it
 * and return unit, with only kind 3 tolerating a null action. Kinds 4 to 6 return TRUE.
 */
package unnamed;

import com.obrolio.feature.auth.unlock.UnlockScreenKt;
import com.obrolio.feature.onboarding.ukep.common.AdresPoiskKt;

import kotlin.jvm.functions.Function0;

public final class DelegatingFunction implements Function0 {
    public final int kind;
    public final Function0 action;

    public DelegatingFunction(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                return AdresPoiskKt.invokeCallback(function0);
            case 1:
                function0.invoke();
                return kotlinUnit;
            case 2:
                function0.invoke();
                return kotlinUnit;
            case 3:
                if (function0 != null) {
                    function0.invoke();
                }
                return kotlinUnit;
            case 4:
                function0.invoke();
                return Boolean.TRUE;
            case 5:
                function0.invoke();
                return Boolean.TRUE;
            case 6:
                function0.invoke();
                return Boolean.TRUE;
            // Clamps to [0, 1]: for example, 1.5 gives 1.0 and -0.2 gives 0.0. NaN fails both
            // comparisons and is returned unchanged.
            case 7:
                float floatValue = ((Number) function0.invoke()).floatValue();
                if (floatValue < 0.0f) {
                    floatValue = 0.0f;
                }
                return Float.valueOf(floatValue > 1.0f ? 1.0f : floatValue);
            default:
                return UnlockScreenKt.invokeAction(function0);
        }
    }
}
