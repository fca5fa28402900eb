/*
 * Maps an integer kind, fixed at construction, to one of several two-argument behaviours, chosen
 * by a switch on each invoke call. Kinds 0 to 2 turn an Integer size and a LayoutDirection into a
 * rounded Integer offset. Kind 3 appends an item to a comma-separated String. Every other kind
 * forwards a Composer and an Integer to a generated composable singleton function. The only state
 * is the kind, and callers must pass argument types that match it or the casts throw
 * ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.core.designsystem.component.ComposableSingletons$BackTopBarKt;
import com.obrolio.core.designsystem.component.ComposableSingletons$PrivacyPolicyDialogKt;
import com.obrolio.feature.main.ComposableSingletons$MainRouteKt;
import com.obrolio.feature.main.documents.ComposableSingletons$DocumentDetailScreenKt;
import com.obrolio.feature.main.documents.ComposableSingletons$DocumentListScreenKt;
import com.obrolio.feature.onboarding.edo.hub.ComposableSingletons$EdoHubRouteKt;
import com.obrolio.feature.onboarding.ukep.capoints.ComposableSingletons$CaSlotsRouteKt;
import com.obrolio.feature.onboarding.ukep.common.ComposableSingletons$AdresPoiskKt;
import com.obrolio.feature.onboarding.ukep.common.ComposableSingletons$QrScannerScreenKt;
import com.obrolio.feature.onboarding.ukep.issue.ComposableSingletons$PersonIssueContentKt;

/**
 * Two-argument function whose behaviour is selected by {@code kind}: cases 0-2 compute a
 * horizontal offset for a size and layout direction, case 3 joins text parts with ", ",
 * and the remaining cases delegate to composable singletons.
 */
public final class CornerSpec implements TwoArgFunction {
    /**
     * Selector read on every call; values outside 0 to 28, negatives included, fall through to the
     * default branch.
     */
    public final int kind;

    public CornerSpec(int kind) {
        this.kind = kind;
    }

    /**
     * Casts its arguments according to kind. The offset kinds return a boxed int from
     * Math.round(float), kind 3 returns a String, and the delegating kinds return whatever the
     * singleton function returns.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    int size = (Integer) first;
                    // The factor is 0 for left-to-right and 2 otherwise, so for size 100 the
                    // result is 0 in Ltr and round(2 * 50) = 100 in Rtl; the second argument must
                    // be a LayoutDirection.
                    return Math.round((1.0F + ((LayoutDirection) second != LayoutDirection.Ltr ? 1.0F : -1.0F))
                            * (size / 2.0F));
                }
            case 1:
                {
                    int size = (Integer) first;
                    // Ignores direction and returns half the size, rounded: size 7 gives
                    // round(3.5) = 4 and size 100 gives 50; the second argument is never read
                    // here.
                    return Math.round((1.0F + 0.0F) * ((size + 0) / 2.0F));
                }
            case 2:
                {
                    int size = (Integer) first;
                    // Mirror of kind 0, with factor 2 for Ltr and 0 otherwise, so size 100 yields
                    // 100 in Ltr and 0 in Rtl.
                    return Math.round((1.0F + ((LayoutDirection) second == LayoutDirection.Ltr ? 1.0F : -1.0F * 1.0F))
                            * ((size + 0) / 2.0F));
                }
            case 3:
                {
                    String text = (String) first;
                    DisplayItem item = (DisplayItem) second;
                    // Works as a joining step: an empty accumulator yields just the item's string,
                    // otherwise ", " and the item are appended, so starting from "" and adding A
                    // then B gives "A", then "A, B"; text must not be null because length() is
                    // called on it.
                    return text.length() == 0 ? item.toString() : text + ", " + item;
                }
            case 4:
                // Kinds 4 to 28 each forward the Composer and the Integer unchanged to one
                // generated singleton function, so changing a kind's target changes the behaviour
                // of every instance built with that number.
                return ComposableSingletons$AdresPoiskKt.a((Composer) first, (Integer) second);
            case 5:
                return ComposableSingletons$AdresPoiskKt.c((Composer) first, (Integer) second);
            case 6:
                return ComposableSingletons$AdresPoiskKt.b((Composer) first, (Integer) second);
            case 7:
                return ComposableSingletons$BackTopBarKt.a((Composer) first, (Integer) second);
            case 8:
                return ComposableSingletons$CaSlotsRouteKt.d((Composer) first, (Integer) second);
            case 9:
                return ComposableSingletons$CaSlotsRouteKt.b((Composer) first, (Integer) second);
            case 10:
                return ComposableSingletons$DocumentDetailScreenKt.f((Composer) first, (Integer) second);
            case 11:
                return ComposableSingletons$DocumentDetailScreenKt.h((Composer) first, (Integer) second);
            case 12:
                return ComposableSingletons$DocumentDetailScreenKt.j((Composer) first, (Integer) second);
            case 13:
                return ComposableSingletons$DocumentDetailScreenKt.g((Composer) first, (Integer) second);
            case 14:
                return ComposableSingletons$DocumentDetailScreenKt.o((Composer) first, (Integer) second);
            case 15:
                return ComposableSingletons$DocumentDetailScreenKt.l((Composer) first, (Integer) second);
            case 16:
                return ComposableSingletons$DocumentDetailScreenKt.k((Composer) first, (Integer) second);
            case 17:
                return ComposableSingletons$DocumentDetailScreenKt.d((Composer) first, (Integer) second);
            case 18:
                return ComposableSingletons$DocumentListScreenKt.c((Composer) first, (Integer) second);
            case 19:
                return ComposableSingletons$EdoHubRouteKt.c((Composer) first, (Integer) second);
            case 20:
                return ComposableSingletons$EdoHubRouteKt.b((Composer) first, (Integer) second);
            case 21:
                return ComposableSingletons$EdoHubRouteKt.e((Composer) first, (Integer) second);
            case 22:
                return ComposableSingletons$EdoHubRouteKt.a((Composer) first, (Integer) second);
            case 23:
                return ComposableSingletons$EdoHubRouteKt.g((Composer) first, (Integer) second);
            case 24:
                return ComposableSingletons$EdoHubRouteKt.d((Composer) first, (Integer) second);
            case 25:
                return ComposableSingletons$EdoHubRouteKt.f((Composer) first, (Integer) second);
            case 26:
                return ComposableSingletons$MainRouteKt.a((Composer) first, (Integer) second);
            case 27:
                return ComposableSingletons$PersonIssueContentKt.a((Composer) first, (Integer) second);
            case 28:
                return ComposableSingletons$PrivacyPolicyDialogKt.a((Composer) first, (Integer) second);
            default:
                // Reached for kind 29 and for any other unlisted value, including negatives.
                return ComposableSingletons$QrScannerScreenKt.a((Composer) first, (Integer) second);
        }
    }
}
