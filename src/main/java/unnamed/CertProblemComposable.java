/*
 * Wraps one certificate problem as a two-argument callable that renders it through a composable.
 * The selector chooses the banner when it is 0 and the item form for any other value. The call's
 * arguments pass through as the Composer and an int.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.onboarding.edo.hub.CertProblem;
import com.obrolio.feature.onboarding.edo.hub.EdoHubRouteKt;

public final class CertProblemComposable implements BinaryFunction {
    public final int selector;
    public final CertProblem problem;

    public CertProblemComposable(CertProblem certProblem, int selector) {
        this.selector = selector;
        this.problem = certProblem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                return EdoHubRouteKt.certProblemBanner(problem, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return EdoHubRouteKt.certProblemItem(problem, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
