/*
 * Dispatches one of seven OnboardingNavigationKt calls using an index fixed at construction,
 * passes the stored NavigationState, and returns the call's result.
 */
package unnamed;

import com.obrolio.feature.onboarding.navigation.OnboardingNavigationKt;

import kotlin.jvm.functions.Function0;

public final class OnboardingRoute
        implements Function0 {
    public final int index;
    public final NavigationState controller;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return OnboardingNavigationKt.T1(controller);
            case 1:
                return OnboardingNavigationKt.U1(controller);
            case 2:
                return OnboardingNavigationKt.v0(controller);
            case 3:
                return OnboardingNavigationKt.U0(controller);
            case 4:
                return OnboardingNavigationKt.X(controller);
            case 5:
                return OnboardingNavigationKt.C1(controller);
            // Every index other than 0 to 5 lands here, including negative values, so both 6 and
            // -1 call l2.
            default:
                return OnboardingNavigationKt.l2(controller);
        }
    }

    public OnboardingRoute(NavigationState navigationState, int i) {
        this.index = i;
        this.controller = navigationState;
    }
}
