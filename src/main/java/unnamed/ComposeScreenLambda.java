/*
 * Packs thirty different composable calls into one two-argument lambda. The selector picks the
 * call, first and second are its stored arguments, and repeatCount is its extra int. When invoked
 * with a Composer and a changed value, the lambda casts the stored objects to the types that call
 * expects. Depending on the branch, it either returns the callee's result or runs a render helper
 * and returns UnitResult.INSTANCE. The two short constructors fix the selector at 15 or 5.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposeViewAdapter;

import com.obrolio.core.data.ca.model.CaBookingRecord;
import com.obrolio.core.data.dadata.model.OrganizationParty;
import com.obrolio.core.data.documents.model.DocumentFile;
import com.obrolio.core.data.documents.model.DocumentSummary;
import com.obrolio.core.data.localsign.CmsSignOptions;
import com.obrolio.core.data.notifications.model.AppNotification;
import com.obrolio.core.designsystem.component.PinKeypadKt;
import com.obrolio.feature.main.MainRouteKt;
import com.obrolio.feature.main.MainTab;
import com.obrolio.feature.main.archive.ArchiveScreenKt;
import com.obrolio.feature.main.documents.DocumentDetailScreenKt;
import com.obrolio.feature.main.home.ActionItem;
import com.obrolio.feature.main.home.HomeScreenKt;
import com.obrolio.feature.main.home.TripQrDialog;
import com.obrolio.feature.main.mchd.send.MchdSendChannel;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeScreenKt;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowScreenKt;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowUiState;
import com.obrolio.feature.main.notifications.NotificationsScreenKt;
import com.obrolio.feature.main.profile.ProfileScreenKt;
import com.obrolio.feature.main.profile.SubscriptionInfo;
import com.obrolio.feature.onboarding.edo.hub.EdoHubYurlitsoKartochkiKt;
import com.obrolio.feature.onboarding.edo.hub.PodpisOrganizatsii;
import com.obrolio.feature.onboarding.profile.ProfileKartochkiKt;
import com.obrolio.feature.onboarding.ukep.capoints.CaBookingBannerKt;
import com.obrolio.feature.onboarding.ukep.common.SignSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;

public final class ComposeScreenLambda implements TwoArgLambda {
    // Chooses which composable call this lambda performs.
    public final int selector;
    /**
     * These are stored untyped and cast inside each branch, so an object of the wrong type for the
     * selector only fails, with a ClassCastException, when invoke runs.
     */
    public final Object first, second;
    /**
     * In the render-helper branches this value is ORed with 1 and passed through
     * ChangedFlags.update. In the forwarding branches it is passed on unchanged. In branch 15 it
     * is the item argument instead.
     */
    public final int repeatCount;

    public ComposeScreenLambda(Object first, Object second, int repeatCount, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.repeatCount = repeatCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.selector;
        Object second = this.second;
        Object first = this.first;
        int repeatCount = this.repeatCount;
        // Branches whose callee gives back nothing useful return this shared instance rather than
        // null.
        UnitResult unit = UnitResult.INSTANCE;

        switch (selector) {
            case 0:
                // For example, a repeatCount of 6 gives ChangedFlags.update(7), since 6 | 1 is 7,
                // while an odd repeatCount such as 7 stays 7.
                StyledContent.render((ComposeStyle) first, (ContentLambda) second, (Composer) composerArg, ChangedFlags.update(repeatCount | 1));
                return unit;
            case 1:
                ListSectionView.render((ListSection) first, (List) second, (Composer) composerArg, ChangedFlags.update(repeatCount | 1));
                return unit;
            case 2:
                // Forwarding branches like this one pass repeatCount and changedArg through
                // untouched and return whatever the callee returns. Because changedArg is cast to
                // Integer, any other type fails with a ClassCastException.
                return ArchiveScreenKt.documentSummaryContent((DocumentSummary) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 3:
                return CaBookingBannerKt.bookingRecordContent((CaBookingRecord) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 4:
                // The argument order differs from the other render helpers: the flags come first
                // and the Modifier comes last.
                ModifierContent.render(ChangedFlags.update(repeatCount | 1), (ValueCallback) second, (Composer) composerArg, (Modifier) first);
                return unit;
            // Unlike the other render branches, this one applies ChangedFlags.update to
            // repeatCount first and ORs 1 into the result. It then calls the stored ContentLambda
            // directly, with first as its argument.
            case 5:
                ((ContentLambda) second).render(first, (Composer) composerArg, ChangedFlags.update(repeatCount) | 1);
                return unit;
            case 6:
                return ComposeViewAdapter.c((ComposeViewAdapter) first, (TwoArgLambda) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 7:
                EntryProvider.provide((ProvidedEntry) first, (TwoArgLambda) second, (Composer) composerArg, ChangedFlags.update(repeatCount | 1));
                return unit;
            case 8:
                EntryProvider.provideAll((ProvidedEntry[]) first, (TwoArgLambda) second, (Composer) composerArg, ChangedFlags.update(repeatCount | 1));
                return unit;
            case 9:
                ContentSpecView.render((ContentSpec) first, (ContentLambda) second, (Composer) composerArg, ChangedFlags.update(repeatCount | 1));
                return unit;
            case 10:
                LayoutView.render((LayoutSpec) first, (LayoutContent) second, (Composer) composerArg, ChangedFlags.update(repeatCount | 1));
                return unit;
            case 11:
                return DocumentDetailScreenKt.documentFileContent((DocumentFile) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 12:
                return EdoHubYurlitsoKartochkiKt.organizationSignatureContent((PodpisOrganizatsii) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 13:
                return HomeScreenKt.actionItemContent((ActionItem) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 14:
                return HomeScreenKt.tripQrDialogContent((TripQrDialog) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            // Here repeatCount is the item argument, so the changed flags passed are
            // ChangedFlags.update(1), whatever repeatCount holds.
            case 15:
                ((ItemProvider) first).itemContent(repeatCount, second, (Composer) composerArg, ChangedFlags.update(1));
                return unit;
            case 16:
                ElementView.render((ElementModel) first, (Modifier) second, (Composer) composerArg, ChangedFlags.update(repeatCount | 1));
                return unit;
            case 17:
                ItemView.render((ItemModel) first, (Modifier) second, (Composer) composerArg, ChangedFlags.update(repeatCount | 1));
                return unit;
            case 18:
                return MainRouteKt.mainTabContent((MainTab) first, (ValueCallback) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 19:
                return MchdSendEmployeeScreenKt.sendChannelContent((MchdSendChannel) first, (ValueCallback) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 20:
                return MchdSendEmployeeScreenKt.channelLabelContent((String) first, (MchdSendChannel) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 21:
                return MchdXmlFlowScreenKt.reviewContent((MchdXmlFlowUiState.Review) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 22:
                return NotificationsScreenKt.notificationContent((AppNotification) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 23:
                return PinKeypadKt.keypadKeyContent((KeypadKey) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 24:
                return ProfileKartochkiKt.organizationPartyContent((OrganizationParty) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 25:
                return ProfileScreenKt.itemListContent((List) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 26:
                return ProfileScreenKt.profileFieldContent((ProfileField) first, (String) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 27:
                return ProfileScreenKt.subscriptionInfoContent((SubscriptionInfo) first, (Function0) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
            case 28:
                PanelView.render((PanelSpec) first, (ContentLambda) second, (Composer) composerArg, ChangedFlags.update(repeatCount | 1));
                return unit;
            // Reached for selector 29 and for any other value the cases above do not list,
            // including negatives.
            default:
                return SignSheetKt.signOptionsContent((CmsSignOptions) first, (ValueCallback) second, repeatCount, (Composer) composerArg, (Integer) changedArg);
        }
    }

    /**
     * Fixes the selector at 15 and ignores the last int. The repeatCount given here becomes the
     * item argument of ItemProvider.itemContent.
     */
    public ComposeScreenLambda(ItemProvider first, int repeatCount, Object second, int unused) {
        this.selector = 15;
        this.first = first;
        this.repeatCount = repeatCount;
        this.second = second;
    }

    /**
     * Fixes the selector at 5, so invoke calls second with first as its argument.
     */
    public ComposeScreenLambda(ContentLambda second, Object first, int repeatCount) {
        this.selector = 5;
        this.second = second;
        this.first = first;
        this.repeatCount = repeatCount;
    }
}
