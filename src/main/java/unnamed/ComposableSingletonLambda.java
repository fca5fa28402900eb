/*
 * Single callable that routes a (scope, composer, changed-flags) call to one of eleven composable
 * content functions, chosen by a fixed index. The index picks both the target function and the
 * scope type that p1 is cast to.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.obrolio.feature.main.common.ComposableSingletons$SkeletonsKt;
import com.obrolio.feature.main.support.ComposableSingletons$SupportListScreenKt;
import com.obrolio.feature.main.support.ComposableSingletons$SupportThreadScreenKt;
import com.obrolio.feature.onboarding.ukep.common.ComposableSingletons$SignSheetKt;
import com.obrolio.feature.onboarding.ukep.issue.ComposableSingletons$UkepIssueScreenKt;

public final class ComposableSingletonLambda implements TriFunction {
    /**
     * Selects the target. Values 0 to 9 each map to one case, and every other value, including 10,
     * falls to notNowContent.
     */
    public final int index;

    public ComposableSingletonLambda(int index) {
        this.index = index;
    }

    /**
     * p2 must be a Composer and p3 a boxed Integer. p1 must match the chosen case's scope type, or
     * the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (index) {
            case 0:
                return ComposableSingletons$SignSheetKt.sheetTitleContent((ContentScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                return ComposableSingletons$SignSheetKt.sheetActionsContent((ContentScope) p1, (Composer) p2, (Integer) p3);
            case 2:
                return ComposableSingletons$SkeletonsKt.skeletonLineContent((SkeletonScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                return ComposableSingletons$SkeletonsKt.skeletonBlockContent((SkeletonScope) p1, (Composer) p2, (Integer) p3);
            // Indexes 4 to 6 are lazy-list item contents and take a LazyItemScope instead of a
            // ContentScope.
            case 4:
                return ComposableSingletons$SupportListScreenKt.headerItemContent((LazyItemScope) p1, (Composer) p2,
                        (Integer) p3);
            case 5:
                return ComposableSingletons$SupportListScreenKt.emptyItemContent((LazyItemScope) p1, (Composer) p2,
                        (Integer) p3);
            case 6:
                return ComposableSingletons$SupportListScreenKt.loadingItemContent((LazyItemScope) p1, (Composer) p2,
                        (Integer) p3);
            case 7:
                return ComposableSingletons$SupportThreadScreenKt.sendButtonContent((ContentScope) p1, (Composer) p2, (Integer) p3);
            case 8:
                return ComposableSingletons$SupportThreadScreenKt.attachButtonContent((ContentScope) p1, (Composer) p2, (Integer) p3);
            case 9:
                return ComposableSingletons$UkepIssueScreenKt.issueButtonContent((ContentScope) p1, (Composer) p2, (Integer) p3);
            default:
                return ComposableSingletons$UkepIssueScreenKt.notNowContent((ContentScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
