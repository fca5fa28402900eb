/*
 * Bundles the arguments of one composable call so it can be run later through the two-argument
 * invoke with a Composer and a change value. A constructor stores up to three objects, an int of
 * flags and a kind number. invoke switches on the kind, casts the stored objects back to the types
 * that branch needs and forwards them. Some branches return the callee's own result; the rest call
 * a composable and return y8b.a. All fields are final, so one instance always replays the same
 * call.
 */
package unnamed;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import com.obrolio.core.data.documents.model.DocumentCounts;
import com.obrolio.feature.main.MainRouteKt;
import com.obrolio.feature.main.MainTab;
import com.obrolio.feature.main.documents.DeystvieFiltr;
import com.obrolio.feature.main.documents.DocumentDetailScreenKt;
import com.obrolio.feature.main.documents.DocumentFilter;
import com.obrolio.feature.main.documents.DocumentListScreenKt;
import com.obrolio.feature.main.documents.Period;
import com.obrolio.feature.main.home.HomeScreenKt;
import com.obrolio.feature.main.home.QuickChip;
import com.obrolio.feature.main.home.SoftUpdateBanner;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowScreenKt;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowUiState;
import com.obrolio.feature.onboarding.edo.hub.EdoHubRouteKt;
import com.obrolio.feature.onboarding.ukep.capoints.CaSlotsRouteKt;
import com.obrolio.feature.onboarding.ukep.issue.PersonIssueContentKt;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueUiState;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

// One class for many composable callbacks; "kind" selects which one invoke runs.
public final class ComposeSwitchLambda implements TwoArgFunction {

    /**
     * Selects the invoke branch. Values 0 to 28 each pick a specific call, and any other value,
     * including 29, falls to the default branch that runs the create-key step.
     */
    public final int kind;
    /**
     * First forwarded argument. Its required runtime type depends on kind: a Modifier for kinds 1,
     * 6 and 8 but a MainTab for kind 25. A mismatched type fails with ClassCastException only when
     * invoke runs.
     */
    public final Object first;
    /**
     * Int handed to the target call. Most branches that return y8b.a pass it as flags | 1 through
     * wz2.S. Branches that return the callee's result pass it unchanged, next to the unboxed
     * change value.
     */
    public final int flags;
    /**
     * Third forwarded argument. For kind 5 it is the ContentSlot whose render is called with first
     * and second as its inputs.
     */
    public final Object third;
    /**
     * Second forwarded argument, cast per kind like first. Kinds 5 and 18 pass it on uncast as a
     * plain Object.
     */
    public final Object second;

    /**
     * General form, where the caller supplies kind directly. The caller must therefore supply
     * first, second and third in the order and types that kind's branch casts to; for example,
     * kind 3 needs two Strings and then an ActionHandler.
     */
    public ComposeSwitchLambda(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 25. invoke passes the tab, flags and both callbacks to scaffoldTopBarSlot in that
     * order.
     */
    public ComposeSwitchLambda(MainTab first, int flags, Function0 second, Function0 third) {
        this.kind = 25;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 18 and ignores the last int. invoke passes flags to HostedContent between second
     * and third rather than as the change value.
     */
    public ComposeSwitchLambda(ContentHost first, Object second, int flags, Object third, int unusedFlags) {
        this.kind = 18;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
    }

    /**
     * Fixes kind 5. The slot is stored in third even though it is the first parameter here, so
     * invoke can call its render on first and second.
     */
    public ComposeSwitchLambda(ContentSlot third, Object first, Object second, int flags) {
        this.kind = 5;
        this.third = third;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 8 and ignores the last int. flags goes to KeyButton as its second argument, while
     * the change value is always built from 7.
     */
    public ComposeSwitchLambda(Modifier first, int flags, ActionHandler second, KeyColors third, int unusedFlags) {
        this.kind = 8;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 6. The fourth int is dropped and the fifth becomes flags, which ActionPanel
     * receives as its last argument after wz2.S(1).
     */
    public ComposeSwitchLambda(Modifier first, PanelState second, ActionHandler third, int unusedFlags, int flags) {
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 1. second is stored as given and cast back to the same type when invoke calls
     * ContentFrame.
     */
    public ComposeSwitchLambda(Modifier first, androidx.compose.runtime.c second, ContentSlot third, int flags) {
        this.kind = 1;
        // the default slot is read but not used
        ContentSlot unusedSlot = ContentSlots.DEFAULT;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 2, which invoke routes to ShapeContent with the shape, the navigation callback
     * and the slot.
     */
    public ComposeSwitchLambda(ShapeModel first, NavigationCallback second, ContentSlot third, int flags) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Each branch casts the stored fields to the types given at construction. Only branches
        // that return a callee result read changedObj, unboxing it as an Integer, so for those
        // kinds it must be a non-null Integer or invoke throws.
        switch (this.kind) {
            case 0:
                FlowDelays.DelayedContent((DelayedItem) this.first, (DelaySpec) this.second, (ContentSlot) this.third, (Composer) composerObj, wz2.S(this.flags | 1));
                return y8b.a;
            case 1: {
                // the default slot is read but not used
                ContentSlot unusedSlot = ContentSlots.DEFAULT;
                CryptoUtils.ContentFrame((Modifier) this.first, (androidx.compose.runtime.c) this.second, (ContentSlot) this.third, (Composer) composerObj, wz2.S(this.flags | 1));
                return y8b.a;
            }
            case 2:
                DrawableShape.ShapeContent((ShapeModel) this.first, (NavigationCallback) this.second, (ContentSlot) this.third, (Composer) composerObj, wz2.S(this.flags | 1));
                return y8b.a;
            case 3:
                // Kinds 3 and 4 return whatever the route function yields instead of y8b.a.
                return CaSlotsRouteKt.renderAddressLine((String) this.first, (String) this.second, (ActionHandler) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 4:
                return CaSlotsRouteKt.renderTimeGrid((List) this.first, (String) this.second, (ActionHandler) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            // Here flags goes through wz2.S first and 1 is ORed onto that result, whereas the
            // neighbouring branches OR 1 into flags before the call.
            case 5:
                ((ContentSlot) this.third).render(this.first, this.second, (Composer) composerObj, wz2.S(this.flags) | 1);
                return y8b.a;
            case 6:
                PanelComposables.ActionPanel((Modifier) this.first, (PanelState) this.second, (ActionHandler) this.third, (Composer) composerObj, wz2.S(1), this.flags);
                return y8b.a;
            case 7:
                PanelComposables.Panel((PanelState) this.first, (Modifier) this.second, (ContentSlot) this.third, (Composer) composerObj, wz2.S(this.flags | 1));
                return y8b.a;
            case 8:
                Keys.KeyButton((Modifier) this.first, this.flags, (ActionHandler) this.second, (KeyColors) this.third, (Composer) composerObj, wz2.S(7));
                return y8b.a;
            case 9:
                EntryComposables.EntryRow((EntryModel) this.first, (EntryActions) this.second, (Function0) this.third, (Composer) composerObj, wz2.S(this.flags | 1));
                return y8b.a;
            case 10:
                return DocumentDetailScreenKt.renderDetailRow((DocumentDetails) this.first, (String) this.second, (String) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 11:
                return DocumentListScreenKt.renderPeriodSheet((LocalDate) this.first, (Function0) this.second, (ActionHandler) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 12:
                return DocumentListScreenKt.invokeDeystvieRow((DeystvieFiltr) this.first, (DocumentCounts) this.second, (ActionHandler) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 13:
                return DocumentListScreenKt.renderFilterRow((DocumentFilter) this.first, (DocumentCounts) this.second, (ActionHandler) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 14:
                return DocumentListScreenKt.renderPeriodButton((Period) this.first, (Function0) this.second, (Function0) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 15:
                return EdoHubRouteKt.showCertChoiceDialog((List) this.first, (ActionHandler) this.second, (Function0) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 16:
                return HomeScreenKt.QuickChipItemEntry((QuickChip) this.first, (Modifier) this.second, (Function0) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 17:
                return HomeScreenKt.SoftUpdateCardEntry((SoftUpdateBanner) this.first, (Function0) this.second, (Function0) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 18:
                HostComposables.HostedContent((ContentHost) this.first, this.second, this.flags, this.third, (Composer) composerObj, wz2.S(1));
                return y8b.a;
            case 19:
                ((SlotItem) this.first).Content(this.second, (ContentSlot) this.third, (Composer) composerObj, wz2.S(this.flags | 1));
                return y8b.a;
            case 20:
                // Kinds 20 and 21 forward to the resume/pause and start/stop lifecycle helpers
                // respectively, with the owner, the scope and the handler in field order.
                return LifecycleEffectKt.a((LifecycleOwner) this.first, (LifecycleResumePauseEffectScope) this.second, (ActionHandler) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 21:
                return LifecycleEffectKt.f((LifecycleOwner) this.first, (LifecycleStartStopEffectScope) this.second, (ActionHandler) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 22:
                ItemTreeBuilder.ListItemContent((ListItemModel) this.first, (ListItemStyle) this.second, (Modifier) this.third, (Composer) composerObj, wz2.S(this.flags | 1));
                return y8b.a;
            case 23:
                Comparisons.TextLabel((String) this.first, (Modifier) this.second, (TextType) this.third, (Composer) composerObj, wz2.S(this.flags | 1));
                return y8b.a;
            case 24:
                PainterImages.PainterImage((Painter) this.first, (ColorAlphaUtil) this.second, (Modifier) this.third, (Composer) composerObj, wz2.S(this.flags | 1));
                return y8b.a;
            case 25:
                return MainRouteKt.scaffoldTopBarSlot((MainTab) this.first, this.flags, (Function0) this.second, (Function0) this.third, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 26:
                return MainRouteKt.drawerHeaderSlot((String) this.first, (String) this.second, (Boolean) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 27:
                return MchdXmlFlowScreenKt.renderSuccessContent((MchdXmlFlowUiState.Success) this.first, (Function0) this.second, (Function0) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 28:
                return PersonIssueContentKt.invokePersonSuccessContentLambda((UkepIssueUiState) this.first, (Function0) this.second, (Function0) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
            // Covers kind 29 and every unlisted kind. An unexpected kind does not fail here; it
            // instead casts first to UkepIssueUiState and second to Activity.
            default:
                return PersonIssueContentKt.invokeCreateKeyStepLambda((UkepIssueUiState) this.first, (Activity) this.second, (ActionHandler) this.third, this.flags, (Composer) composerObj, ((Integer) changedObj).intValue());
        }

    }
}
