/*
 * Stores up to two captured arguments plus two int values and, when invoked with a Composer and an
 * Integer, calls one of eighteen composable functions chosen by kind, passing it those stored
 * values. Each case casts arg and arg2 to the exact parameter types its target expects, so a kind
 * paired with arguments of other types fails with a ClassCastException at invoke time. The
 * target's result is returned as is, except in the default branch, which returns
 * KotlinUnit.INSTANCE itself. The three constructors differ only in parameter order and in whether
 * the caller chooses kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.obrolio.core.data.documents.model.DocumentStatus;
import com.obrolio.core.designsystem.component.BackTopBarKt;
import com.obrolio.core.designsystem.component.PdfPreviewKt;
import com.obrolio.core.designsystem.component.PinKeypadKt;
import com.obrolio.core.designsystem.component.SkeletonKt;
import com.obrolio.core.designsystem.component.StepIndicatorKt;
import com.obrolio.feature.auth.success.SuccessRouteKt;
import com.obrolio.feature.auth.success.SuccessViewModel;
import com.obrolio.feature.main.archive.ArchiveRouteKt;
import com.obrolio.feature.main.archive.ArchiveViewModel;
import com.obrolio.feature.main.billing.PaymentRouteKt;
import com.obrolio.feature.main.billing.PaymentViewModel;
import com.obrolio.feature.main.documents.DocumentListRouteKt;
import com.obrolio.feature.main.documents.DocumentListViewModel;
import com.obrolio.feature.main.documents.DocumentUiKt;
import com.obrolio.feature.main.home.HomeScreenKt;
import com.obrolio.feature.onboarding.complete.CompleteRouteKt;
import com.obrolio.feature.onboarding.complete.CompleteViewModel;
import com.obrolio.feature.onboarding.component.SectionHeaderKt;
import com.obrolio.feature.onboarding.component.StekloKartochkaKt;
import com.obrolio.feature.onboarding.profile.ProfileKartochkiKt;
import com.obrolio.feature.onboarding.profile.ProfileRouteKt;
import com.obrolio.feature.onboarding.profile.ProfileViewModel;
import com.obrolio.feature.onboarding.ukep.success.UkepSuccessRouteKt;
import com.obrolio.feature.onboarding.ukep.success.UkepSuccessViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Restart lambda for composables; kind selects which composable is invoked again.
public final class ComposableRouteLambda implements TwoArgFunction {
    /**
     * First captured argument; its runtime type depends on kind, for example a callback, Modifier,
     * String, byte array or List.
     */
    public final Object arg;
    /**
     * Second captured argument; for most kinds it is a view model, Modifier or callback, cast in
     * the matching case.
     */
    public final Object arg2;
    /**
     * Forwarded unchanged to every target; in the default branch it is passed as the second
     * argument of H.
     */
    public final int changed;
    /**
     * Forwarded unchanged by cases 0 to 16; only the default branch alters it, setting bit 0
     * before RecomposeFlags.update.
     */
    public final int flags;
    /**
     * Selects the switch branch in invoke; any value outside 0 to 16 falls through to the default
     * branch.
     */
    public final int kind;

    /**
     * General constructor; the caller supplies kind, so it serves any branch whose arg and arg2
     * types match.
     */
    public ComposableRouteLambda(Object arg, int changed, int flags, Object arg2, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.arg2 = arg2;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Sets the same fields as the first constructor but takes arg2 first and types arg as a
     * OneArgFunction, matching branches such as 0, 3, 8, 10 and the default one.
     */
    public ComposableRouteLambda(Object arg2, int changed, OneArgFunction arg, int flags, int kind) {
        this.kind = kind;
        this.arg2 = arg2;
        this.changed = changed;
        this.arg = arg;
        this.flags = flags;
    }

    /**
     * Fixes kind at 5, so the instance always reaches HomeScreenKt.PendingUkepCardEntry with a
     * String and a Function0.
     */
    public ComposableRouteLambda(int changed, int flags, String arg, Function0 arg2) {
        this.kind = 5;
        this.changed = changed;
        this.arg = arg;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * obj must be a Composer and obj2 an Integer; every branch unboxes obj2, so a null obj2 throws
     * NullPointerException before any target runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        switch (kind) {
            case 0:
                obj3 = ArchiveRouteKt.archiveRouteContent((OneArgFunction) arg, (ArchiveViewModel) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 1:
                obj3 = BackTopBarKt.invokeBackTopBar((Function0) arg, (Modifier) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 2:
                obj3 = CompleteRouteKt.restartCompleteRoute((Function0) arg, (CompleteViewModel) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 3:
                obj3 = DocumentListRouteKt.recomposeDocumentListRoute((OneArgFunction) arg, (DocumentListViewModel) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 4:
                obj3 = DocumentUiKt.renderDocumentStatusChip((DocumentStatus) arg, (Modifier) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            // Unlike most branches, this target takes changed first, then the String and the
            // callback, then flags.
            case 5:
                obj3 = HomeScreenKt.PendingUkepCardEntry(changed, (String) arg, (Function0) arg2, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 6:
                obj3 = PaymentRouteKt.invokePaymentRoute((Function0) arg, (PaymentViewModel) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 7:
                obj3 = PdfPreviewKt.recomposePdfPreview((byte[]) arg, (Modifier) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            // Here arg2 comes first and arg is passed after changed, so the argument order is
            // specific to this target.
            case 8:
                obj3 = PinKeypadKt.recomposeDigitKey((PinKeypadState) arg2, changed, (OneArgFunction) arg, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            // arg2 is a TwoArgFunction, passed on as the card's content.
            case 9:
                obj3 = ProfileKartochkiKt.invokeSteklyannayaKartochka((Modifier) arg, (TwoArgFunction) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 10:
                obj3 = ProfileRouteKt.invokeProfileRoute((OneArgFunction) arg, (ProfileViewModel) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 11:
                obj3 = SectionHeaderKt.fieldGroupTitleAsUnit((String) arg, (Modifier) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 12:
                obj3 = SkeletonKt.restartSkeletonBox((Modifier) arg, (SkeletonScope) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 13:
                obj3 = StekloKartochkaKt.stekloKartochkaAsUnit((Modifier) arg, (CardContentScope) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 14:
                obj3 = StepIndicatorKt.renderOnboardingStepIndicator((List) arg, (Modifier) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 15:
                obj3 = SuccessRouteKt.invokeSuccessRoute((Function0) arg, (SuccessViewModel) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 16:
                obj3 = UkepSuccessRouteKt.routeEntry((Function0) arg, (UkepSuccessViewModel) arg2, changed, flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            // Reached for any kind not listed above, including negative values.
            default:
                ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.p bankListModel = (ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.p) arg2;
                OneArgFunction function1 = (OneArgFunction) arg;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set in flags and the result goes through RecomposeFlags.update before
                // being handed to H; for example flags 6 becomes 7 before the update.
                int updatedFlags = RecomposeFlags.update(flags | 1);
                ru.evtatia.sdk.auth.ui.compose.h.H(bankListModel, changed, function1, composer, updatedFlags);
                // H's own result is not used, so this branch always yields the Unit instance.
                obj3 = KotlinUnit.INSTANCE;
                break;
        }
        return obj3;
    }
}
