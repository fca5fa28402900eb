/*
 * Stores three values and a selector, then forwards them on a three-argument call to one of
 * several screen or route composables. The call's own arguments go along as a holder or modifier,
 * a Composer and an int. The selector alone decides which function runs and how primary, secondary
 * and tertiary are cast. Objects stored under the wrong selector fail with a ClassCastException
 * only when invoke runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.UpdateGateUiState;
import com.obrolio.feature.main.documents.DocumentDetailScreenKt;
import com.obrolio.feature.main.documents.DocumentListScreenKt;
import com.obrolio.feature.main.documents.DocumentListUiState;
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationRouteKt;
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaFormRouteKt;
import com.obrolio.feature.onboarding.ukep.capoints.CaFormViewModel;
import com.obrolio.feature.onboarding.ukep.common.DocScanCapture;
import com.obrolio.update.UpdateGateScreenKt;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;

public final class RouteInvoker3 implements TriFunction {
    public final int selector;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The general constructor takes primary, secondary, tertiary and then the selector, so callers
     * must place each object in the slot their case reads.
     */
    public RouteInvoker3(Object obj, Object obj2, Object obj3, int i) {
        this.selector = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case puts the stored slots into its target's parameter order; case 1, for example,
        // passes secondary, tertiary and then primary.
        switch (selector) {
            case 0:
                return CaFormRouteKt.b((CaFormViewModel) primary, (AnimatedState) secondary, (ViewModelHolder) tertiary, (ComposerHolder) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return CaFormRouteKt.i((AnimatedState) secondary, (DocScanCapture) tertiary, (CaFormViewModel) primary, (ComposerHolder) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return DocumentDetailScreenKt.F((BinaryFunction) primary, (String) secondary, (DocumentRef) tertiary, (ComposerHolder) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                // Unlike the other cases, case 3 casts the call's first argument to
                // ModifierDecorator rather than ComposerHolder.
                return DocumentListScreenKt.d((DocumentListUiState) primary, (Action) secondary, (Function0) tertiary, (ModifierDecorator) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return DocumentListScreenKt.r((LocalDate) primary, (Action) secondary, (NavigationCallback) tertiary, (ComposerHolder) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return UkepApplicationRouteKt.k((AnimatedState) secondary, (DocScanCapture) primary, (UkepApplicationViewModel) tertiary, (ComposerHolder) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return UkepApplicationRouteKt.m((UkepApplicationViewModel) primary, (AnimatedState) secondary, (ViewModelHolder) tertiary, (ComposerHolder) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any selector outside 0 to 6, including a negative one, reaches the update-gate
            // screen with two Function0 callbacks.
            default:
                return UpdateGateScreenKt.b((UpdateGateUiState) primary, (Function0) secondary, (Function0) tertiary, (ComposerHolder) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Fixes selector 5 and puts the capture in primary and the view model in tertiary, which are
     * the slots case 5 reads them from.
     */
    public RouteInvoker3(NavigationCallback onScanQr, DocScanCapture docCapture, UkepApplicationViewModel vm) {

        this.selector = 5;
        this.secondary = onScanQr;
        this.primary = docCapture;
        this.tertiary = vm;
    }

    /**
     * Fixes selector 1 and puts the capture in tertiary and the view model in primary, the reverse
     * of the selector-5 constructor, because case 1 reads them from those slots.
     */
    public RouteInvoker3(NavigationCallback onScanQr, DocScanCapture docCapture, CaFormViewModel vm) {

        this.selector = 1;
        this.secondary = onScanQr;
        this.tertiary = docCapture;
        this.primary = vm;
    }
}
