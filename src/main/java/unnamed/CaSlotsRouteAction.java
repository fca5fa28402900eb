/*
 * Runs one of three actions on a captured callback and string, chosen by id: route through
 * CaSlotsRouteKt.onAddressClick, route through CaSlotsRouteKt.onTimeSelected, or pass the string
 * straight to the callback.
 */
package unnamed;

import com.obrolio.feature.onboarding.ukep.capoints.CaSlotsRouteKt;

import kotlin.jvm.functions.Function0;

public final class CaSlotsRouteAction implements Function0 {
    public final UnaryFunction callback;
    public final String value;
    public final int id;

    public CaSlotsRouteAction(UnaryFunction callback, String value, int i) {
        this.id = i;
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        String str = this.value;
        UnaryFunction function1 = this.callback;
        switch (id) {
            case 0:
                return CaSlotsRouteKt.onAddressClick(function1, str);
            case 1:
                return CaSlotsRouteKt.onTimeSelected(function1, str);
            // Any id other than 0 or 1 lands here, and the result is VoidResult.INSTANCE rather
            // than a routed result.
            default:
                function1.invoke(str);
                return VoidResult.INSTANCE;
        }
    }
}
