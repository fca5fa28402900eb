/*
 * Packs many no-argument navigation callbacks into one Function0 class and picks the behavior from
 * an index fixed at construction. Indexes 0 to 11 call MainNavigationKt and 14 to 28 call
 * OnboardingNavigationKt, each passing the stored NavigationState and returning the result. Index
 * 12 instead sets a menu item's enabled state and returns KotlinUnit. Index 13 builds
 * DestinationArgs from the state's context and saved state.
 */
package unnamed;

import com.obrolio.feature.main.navigation.MainNavigationKt;
import com.obrolio.feature.onboarding.navigation.OnboardingNavigationKt;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class NavigationRoute
implements Function0 {
    public final int index;
    public final NavigationState controller;

    @Override
    public final Object invoke() {
        // Only the cases listed here are matched. Any other index, whether negative or above 28,
        // drops out of the switch to the final OnboardingNavigationKt.l1 call.
        switch (this.index) {
            case 0: {
                return MainNavigationKt.C(this.controller);
            }
            case 1: {
                return MainNavigationKt.V(this.controller);
            }
            case 2: {
                return MainNavigationKt.p(this.controller);
            }
            case 3: {
                return MainNavigationKt.u(this.controller);
            }
            case 4: {
                return MainNavigationKt.B(this.controller);
            }
            case 5: {
                return MainNavigationKt.Y(this.controller);
            }
            case 6: {
                return MainNavigationKt.U(this.controller);
            }
            case 7: {
                return MainNavigationKt.t(this.controller);
            }
            case 8: {
                return MainNavigationKt.A(this.controller);
            }
            case 9: {
                return MainNavigationKt.D(this.controller);
            }
            case 10: {
                return MainNavigationKt.E(this.controller);
            }
            case 11: {
                return MainNavigationKt.b(this.controller);
            }
            case 12: {
                // The menu item is enabled only when multiple is set and more than one back stack
                // entry is not a ComposeDestination; in every other case it is disabled.
                ToggleCallback menuItem = this.controller.menuItem;
                boolean bl = false;
                if (this.controller.multiple) {
                    EntryList backStack = this.controller.state.entries;
                    int n;
                    // An empty entry list counts as zero without iterating.
                    if (backStack != null && backStack.isEmpty()) {
                        n = 0;
                    } else {
                        // Counts the back stack entries that are not compose destinations.
                        Iterator iterator2 = backStack.iterator();
                        n = 0;
                        while (iterator2.hasNext()) {
                            // Because of the &&, n is only incremented for entries that are not a
                            // ComposeDestination. The ++n < 0 test detects the counter wrapping
                            // negative past Integer.MAX_VALUE, and throw null follows in case
                            // throwCountOverflow returns.
                            if (!(((BackStackEntry) iterator2.next()).destination instanceof ComposeDestination) && ++n < 0) {
                                ArrayUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // For example, entries [ComposeDestination, other, other] give n = 2, so the
                    // item is enabled. A list with a single non-compose entry gives n = 1, and the
                    // item stays disabled.
                    if (n > 1) {
                        bl = true;
                    }
                }
                menuItem.setEnabled(bl);
                return KotlinUnit.INSTANCE;
            }
            case 13: {
                // Each call creates a new DestinationArgs from the controller's context and the
                // saved state of its navigation state.
                return new DestinationArgs(this.controller.context, this.controller.state.savedState);
            }
            case 14: {
                return OnboardingNavigationKt.s0(this.controller);
            }
            case 15: {
                return OnboardingNavigationKt.v(this.controller);
            }
            case 16: {
                return OnboardingNavigationKt.H1(this.controller);
            }
            case 17: {
                return OnboardingNavigationKt.t1(this.controller);
            }
            case 18: {
                return OnboardingNavigationKt.C2(this.controller);
            }
            case 19: {
                return OnboardingNavigationKt.e(this.controller);
            }
            case 20: {
                return OnboardingNavigationKt.c0(this.controller);
            }
            case 21: {
                return OnboardingNavigationKt.M1(this.controller);
            }
            case 22: {
                return OnboardingNavigationKt.Y(this.controller);
            }
            case 23: {
                return OnboardingNavigationKt.R1(this.controller);
            }
            case 24: {
                return OnboardingNavigationKt.K2(this.controller);
            }
            case 25: {
                return OnboardingNavigationKt.b0(this.controller);
            }
            case 26: {
                return OnboardingNavigationKt.r2(this.controller);
            }
            case 27: {
                return OnboardingNavigationKt.y1(this.controller);
            }
            case 28: {
                return OnboardingNavigationKt.E(this.controller);
            }
        }
        // This is the fallback for every index not matched above, such as 29 or -1.
        return OnboardingNavigationKt.l1(this.controller);
    }

    public NavigationRoute(NavigationState navigationState, int n) {
        this.index = n;
        this.controller = navigationState;
    }
}
