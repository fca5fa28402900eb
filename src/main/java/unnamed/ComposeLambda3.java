/*
 * Packages a Compose screen call and its arguments so it can run later as a two-argument function.
 * The kind code picks one of 30 targets in invoke. Five Object slots plus changedFlags hold the
 * arguments, and the slot names only say where a value is kept, not what it means. Each
 * constructor stores its parameters in the order some group of kinds passes them on, so the
 * constructor, the kind and the switch case must agree. invoke always casts its first argument to
 * Composer; ten kinds also pass the second argument as an Integer and return the callee's result,
 * and the rest return KotlinUnit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelProvider;

import com.obrolio.feature.auth.phone.PhoneScreenKt;
import com.obrolio.feature.auth.phone.PhoneUiState;
import com.obrolio.feature.auth.pin.PinCreateScreenKt;
import com.obrolio.feature.auth.pin.PinCreateUiState;
import com.obrolio.feature.auth.unlock.UnlockScreenKt;
import com.obrolio.feature.auth.unlock.UnlockUiState;
import com.obrolio.feature.main.archive.ArchiveScreenKt;
import com.obrolio.feature.main.archive.ArchiveUiState;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeScreenKt;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeUiState;
import com.obrolio.feature.main.notifications.NotificationsScreenKt;
import com.obrolio.feature.main.notifications.NotificationsUiState;
import com.obrolio.feature.main.settings.IntegrityManifest;
import com.obrolio.feature.main.settings.IntegrityUiState;
import com.obrolio.feature.main.settings.SettingsScreenKt;
import com.obrolio.feature.main.support.SupportListScreenKt;
import com.obrolio.feature.main.support.SupportListUiState;
import com.obrolio.feature.onboarding.edo.hub.EdoHubRouteKt;
import com.obrolio.feature.onboarding.ukep.issue.PersonIssueContentKt;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueUiState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.router.AuthRoute$AcceptTerms;
import ru.evtatia.sdk.auth.router.AuthRoute$OauthNotFound;
import ru.evtatia.sdk.auth.router.AuthRoute$SelectAccount;
import ru.evtatia.sdk.kassa.payments.model.LinkedCard;
import ru.evtatia.sdk.kassa.payments.model.N;

public final class ComposeLambda3
        implements BinaryFunction {
    /**
     * Picks the case in invoke. Five constructors fix it (26, 7, 28, 22, 27) and the rest take it
     * as their last parameter, where any value outside 0 to 28 falls to the default branch.
     */
    public final int kind;
    /**
     * The five slots are typed Object and cast only in invoke, so a value of the wrong type for
     * its kind fails with ClassCastException when invoked, not when constructed.
     */
    public final Object primary;
    public final Object callback;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    /**
     * Passed unchanged to the kinds that return the callee's result, and with bit 0 set
     * (changedFlags | 1) through ComposeFlags.updateChangedFlags to the kinds that return
     * KotlinUnit.INSTANCE.
     */
    public final int changedFlags;

    /**
     * Fixes kind 26. The parameters land in primary, quaternary, callback, tertiary and secondary,
     * which is exactly the order case 26 passes them on.
     */
    public ComposeLambda3(FilterInput primary, FilterInput filterInput, Function0 callback, String text, Function0 function, int flags) {
        this.kind = 26;
        this.primary = primary;
        this.quaternary = filterInput;
        this.callback = callback;
        this.tertiary = text;
        this.secondary = function;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // There are two calling shapes. Kinds 0, 2, 6, 7, 8, 9, 10, 11, 12 and 14 pass
        // changedFlags as is, plus arg2 cast to Integer, and return whatever the callee returns.
        // Every other kind ignores arg2, passes the updated flags and returns KotlinUnit.INSTANCE.
        switch (kind) {
            case 0:
                // The slot order primary, quaternary, callback, secondary, tertiary is the
                // parameter order of the constructor ending in (Function0, Function0,
                // FunctionMarker, int, int). Here tertiary is read back as a UnaryFunction.
                return ArchiveScreenKt.archiveContent((ArchiveUiState) primary,
                        (UnaryFunction) quaternary,
                        (Function0) callback,
                        (Function0) secondary,
                        (UnaryFunction) tertiary,
                        changedFlags, (Composer) arg1,
                        (Integer) arg2);
            case 1:
                // The order primary, quaternary, tertiary, secondary, callback is the one kind 4
                // also uses. It matches the constructor whose fifth parameter is the Function0
                // callback.
                InfoMessages.infoMessage(
                        (String) primary,
                        (MessageStyle) quaternary,
                        (Modifier) tertiary,
                        (TriFunction) secondary,
                        (Function0) callback,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 2:
                // Same slot order as kind 0, but tertiary is cast to Function0 instead of
                // UnaryFunction, so the stored value must suit the kind it is built with.
                return EdoHubRouteKt.unverifiedDialogWithActions(
                        (String) primary,
                        (String) quaternary,
                        (Function0) callback,
                        (Function0) secondary,
                        (Function0) tertiary,
                        changedFlags,
                        (Composer) arg1,
                        (Integer) arg2);
            case 3:
                // The order primary, quaternary, tertiary, callback, secondary matches the
                // all-Object constructor. Kinds 5, 6, 11, 13, 15, 16, 17, 19, 23 and 24 share it.
                ArrangedLayouts.arrangedContent(
                        (Modifier) primary,
                        (SpacingArrangement) quaternary,
                        (ArrangementStrategy) tertiary,
                        (LayoutAlignment) callback,
                        (ContentSlot) secondary,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 4:
                // Uses kind 1's slot order.
                ItemTreeBuilder.ClickableListItem(
                        (ListItemModel) primary,
                        (Modifier) quaternary,
                        (ItemClickHandler) tertiary,
                        (ItemContent) secondary,
                        (Function0) callback,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 5:
                AppTheme.provide(
                        (ThemeData) primary,
                        (ThemeShapes) quaternary,
                        (ThemeColors) tertiary,
                        (TextStyles) callback,
                        (BinaryFunction) secondary,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 6:
                // Returns the callee's result; a second argument that is not an Integer throws
                // ClassCastException here.
                return MchdSendEmployeeScreenKt.showSuccessContent(
                        (MchdSendEmployeeUiState.Success) primary,
                        (UnaryFunction) quaternary,
                        (UnaryFunction) tertiary,
                        (Function0) callback,
                        (Function0) secondary,
                        changedFlags, (Composer) arg1,
                        (Integer) arg2);
            case 7:
                // The order primary, callback, secondary, tertiary, quaternary is used only here,
                // and it is the parameter order of the constructor that fixes kind 7.
                return NotificationsScreenKt.showNotificationsScreen(
                        (NotificationsUiState) primary,
                        (Function0) callback,
                        (Function0) secondary,
                        (Function0) tertiary,
                        (UnaryFunction) quaternary,
                        changedFlags, (Composer) arg1,
                        (Integer) arg2);
            case 8:
                // The order primary, callback, quaternary, tertiary, secondary matches the
                // constructor typed (Object, Function0, Object, Object, Object, int, int). Kinds
                // 10 and 25 and the default branch share it.
                return PersonIssueContentKt.invokeDocumentsStepLambda(
                        (UkepIssueUiState) primary,
                        (Function0) callback,
                        (UnaryFunction) quaternary,
                        (UnaryFunction) tertiary,
                        (UnaryFunction) secondary,
                        changedFlags, (Composer) arg1,
                        (Integer) arg2);
            case 9:
                // The order primary, callback, quaternary, secondary, tertiary matches the
                // constructor typed (Object, Function0, UnaryFunction, Function0, FunctionMarker,
                // int, int). Kind 12 shares it.
                return PhoneScreenKt.phoneContent(
                        (PhoneUiState) primary,
                        (Function0) callback,
                        (UnaryFunction) quaternary,
                        (Function0) secondary,
                        (UnaryFunction) tertiary,
                        changedFlags, (Composer) arg1,
                        (Integer) arg2);
            case 10:
                return PinCreateScreenKt.PinCreateScreenForRecompose(
                        (PinCreateUiState) primary,
                        (Function0) callback,
                        (UnaryFunction) quaternary,
                        (UnaryFunction) tertiary,
                        (Function0) secondary,
                        changedFlags, (Composer) arg1,
                        (Integer) arg2);
            case 11:
                // Plain data, a manifest and a String, fills quaternary and tertiary here, so the
                // slots carry values as well as callbacks.
                return SettingsScreenKt.integritySection(
                        (IntegrityUiState) primary,
                        (IntegrityManifest) quaternary,
                        (String) tertiary,
                        (Function0) callback,
                        (Function0) secondary,
                        changedFlags, (Composer) arg1,
                        (Integer) arg2);
            case 12:
                return SupportListScreenKt.spisokContent(
                        (SupportListUiState) primary,
                        (Function0) callback,
                        (UnaryFunction) quaternary,
                        (Function0) secondary,
                        (Function0) tertiary,
                        changedFlags, (Composer) arg1,
                        (Integer) arg2);
            case 13:
                // tertiary and callback are passed without a cast, so this class accepts any
                // object in those slots for kind 13.
                Panels.panel(
                        (PanelState) primary,
                        (PanelStyle) quaternary,
                        tertiary,
                        callback,
                        (PanelContent) secondary,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 14:
                // Same slot order as kinds 0 and 2. Here quaternary is cast to UnaryFunction and
                // the other three trailing slots to Function0.
                return UnlockScreenKt.UnlockScreenRestart(
                        (UnlockUiState) primary,
                        (UnaryFunction) quaternary,
                        (Function0) callback,
                        (Function0) secondary,
                        (Function0) tertiary,
                        changedFlags, (Composer) arg1,
                        (Integer) arg2);
            case 15:
                // Kinds 15, 23 and 24 each put a ProgressTracker in primary, a route object in
                // quaternary, and a Config or RemoteConfig in tertiary.
                com.vk.push.core.remote.config.omicron.segment.a.j(
                        (ProgressTracker) primary,
                        (AuthRoute$AcceptTerms) quaternary,
                        (Config) tertiary,
                        (ru.evtatia.sdk.auth.utils.j) callback,
                        (ru.evtatia.sdk.auth.router.auth.c) secondary,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 16:
                // Built in the same slot order as kind 3. Writing this.primary and the other
                // fields with an explicit this reads the same fields as the bare names used
                // elsewhere.
                ru.evtatia.sdk.kassa.payments.api.a.s((ru.evtatia.sdk.auth.acceptTerms.presentation.f) this.primary, (AuthNavigator) this.quaternary, (Config) this.tertiary, (Function0) this.callback, (Function0) this.secondary, (Composer) arg1, ComposeFlags.updateChangedFlags(this.changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 17:
                // Strings sit in quaternary and callback and a List in tertiary, so even the
                // callback slot can carry plain data.
                com.vk.push.core.utils.a.l(
                        (ProgressTracker) primary,
                        (String) quaternary,
                        (List) tertiary,
                        (String) callback,
                        (ru.evtatia.sdk.auth.utils.j) secondary,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 18:
                // The order primary, quaternary, callback, secondary, tertiary is the same as in
                // kinds 0, 2, 14, 20 and 21.
                ru.evtatia.sdk.kassa.payments.api.a.m((String) primary, (ZeroPresenter) quaternary, (Function0) callback, (Function0) secondary, (Function0) tertiary, (Composer) arg1, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 19:
                com.vk.push.core.remote.config.omicron.segment.a.g(
                        (ProgressTracker) primary,
                        (String) quaternary,
                        (String) tertiary,
                        (String) callback,
                        (ru.evtatia.sdk.auth.router.auth.c) secondary,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 20:
                com.vk.push.core.utils.a.x((ru.evtatia.sdk.auth.finishing.failure.presentation.e) primary, (AuthNavigator) quaternary, (Function0) callback, (Function0) secondary, (Function0) tertiary, (Composer) arg1, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 21:
                com.vk.push.core.utils.a.z((ru.evtatia.sdk.auth.loading.presentation.g) primary, (AuthNavigator) quaternary, (Function0) callback, (Function0) secondary, (Function0) tertiary, (Composer) arg1, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 22:
                // Matches the kind-22 constructor, which keeps the navigator in tertiary and the
                // UnaryFunction in quaternary. In kinds 16, 20 and 21 the navigator sits in
                // quaternary instead.
                com.vk.push.core.remote.config.omicron.segment.a.z((ru.evtatia.sdk.auth.login.presentation.d) primary, (AuthNavigator) tertiary, (Function0) callback, (UnaryFunction) quaternary, (Function0) secondary, (Composer) arg1, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 23:
                com.vk.push.core.remote.config.omicron.segment.a.l(
                        (ProgressTracker) primary,
                        (AuthRoute$OauthNotFound) quaternary,
                        (RemoteConfig) tertiary,
                        (ru.evtatia.sdk.auth.utils.j) callback,
                        (ru.evtatia.sdk.auth.router.auth.c) secondary,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 24:
                ru.evtatia.sdk.auth.select.presentation.e.a(
                        (ProgressTracker) primary,
                        (AuthRoute$SelectAccount) quaternary,
                        (Config) tertiary,
                        (ru.evtatia.sdk.auth.utils.j) callback,
                        (ru.evtatia.sdk.auth.router.auth.c) secondary,
                        (Composer) arg1,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 25:
                // primary holds a BinaryFunction here rather than a state object. The slot order
                // is the same as kind 8.
                ru.evtatia.sdk.auth.ui.compose.j.l((BinaryFunction) primary, (Function0) callback, (String) quaternary, (ru.evtatia.sdk.kassa.payments.errorFormatter.b) tertiary, (ru.evtatia.sdk.kassa.payments.confirmation.sbp.n) secondary, (Composer) arg1, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 26:
                ru.evtatia.sdk.auth.ui.compose.h.n((FilterInput) primary, (FilterInput) quaternary, (Function0) callback, (String) tertiary, (Function0) secondary, (Composer) arg1, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 27:
                // Arguments go out as primary, tertiary, secondary, quaternary, callback, which is
                // the parameter order of the constructor that fixes kind 27.
                ru.evtatia.sdk.auth.ui.compose.h.E((LinkedCard) primary, (N) tertiary, (ViewModelProvider.Factory) secondary, (UnaryFunction) quaternary, (Function0) callback, (Composer) arg1, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            case 28:
                // callback is passed first and primary third, following the parameter order of the
                // constructor that fixes kind 28.
                ru.evtatia.sdk.auth.ui.compose.j.t((Function0) callback, (UnaryFunction) quaternary, (ru.evtatia.sdk.kassa.payments.unbind.ui.g) primary, (UnbindSheetState) tertiary, (UnbindSheetHandler) secondary, (Composer) arg1, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            default:
                // Reached by any kind not listed above, including negative values and values above
                // 28. It uses kind 8's slot order.
                ru.evtatia.sdk.auth.ui.compose.j.D((ru.evtatia.sdk.kassa.payments.unbind.ui.e) primary, (Function0) callback, (UnaryFunction) quaternary, (UnbindSheetState) tertiary, (UnbindSheetHandler) secondary, (Composer) arg1, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
        }
    }

    /**
     * Fixes kind 7. It stores state and callback, then puts the remaining three functions in
     * secondary, tertiary and quaternary, the order case 7 reads them.
     */
    public ComposeLambda3(NotificationsUiState state, Function0 callback, Function0 function, Function0 function1, UnaryFunction action, int flags) {
        this.kind = 7;
        this.primary = state;
        this.callback = callback;
        this.secondary = function;
        this.tertiary = function1;
        this.quaternary = action;
        this.changedFlags = flags;
    }

    /**
     * General form for kinds that read primary, quaternary, tertiary, callback, secondary, such as
     * 3, 5, 6, 11, 13, 15 to 17, 19, 23 and 24. kind comes last, after flags.
     */
    public ComposeLambda3(Object primary, Object quaternary, Object tertiary, Object callback, Object secondary, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.secondary = secondary;
        this.changedFlags = flags;
    }

    /**
     * This constructor stores the fourth argument in secondary and the fifth in callback, the
     * reverse of the all-Object overload above. Java picks this one whenever the fifth argument's
     * static type is Function0, so that choice decides which slot each value lands in. Kinds 1 and
     * 4 read this order.
     */
    public ComposeLambda3(Object primary, Object quaternary, Object tertiary, Object secondary, Function0 callback, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.callback = callback;
        this.changedFlags = flags;
    }

    /**
     * The order primary, quaternary, callback, secondary, tertiary is the one read by kinds 0, 2,
     * 14, 18, 20 and 21.
     */
    public ComposeLambda3(Object primary, Object quaternary, Function0 callback, Function0 function, FunctionMarker action, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.quaternary = quaternary;
        this.callback = callback;
        this.secondary = function;
        this.tertiary = action;
        this.changedFlags = flags;
    }

    /**
     * This constructor puts the fourth argument in secondary and the fifth in tertiary, which
     * kinds 9 and 12 expect. The overload below swaps those two slots.
     */
    public ComposeLambda3(Object primary, Function0 callback, UnaryFunction action, Function0 function, FunctionMarker action1, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.callback = callback;
        this.quaternary = action;
        this.secondary = function;
        this.tertiary = action1;
        this.changedFlags = flags;
    }

    /**
     * Static argument types decide between this overload and the more specific one above. With a
     * UnaryFunction, a Function0 and a FunctionMarker in positions three to five, Java calls that
     * one, and secondary and tertiary come out swapped. This order suits kinds 8, 10 and 25 and
     * the default branch.
     */
    public ComposeLambda3(Object primary, Function0 callback, Object quaternary, Object tertiary, Object secondary, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.callback = callback;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.changedFlags = flags;
    }

    /**
     * Fixes kind 28. callback comes first because case 28 passes it first.
     */
    public ComposeLambda3(Function0 callback, UnaryFunction action, ru.evtatia.sdk.kassa.payments.unbind.ui.g primary, UnbindSheetState state, UnbindSheetHandler handler, int flags) {
        this.kind = 28;
        this.callback = callback;
        this.quaternary = action;
        this.primary = primary;
        this.tertiary = state;
        this.secondary = handler;
        this.changedFlags = flags;
    }

    /**
     * Fixes kind 22. The navigator goes into tertiary and the UnaryFunction into quaternary,
     * matching the argument order of case 22.
     */
    public ComposeLambda3(ru.evtatia.sdk.auth.login.presentation.d primary, AuthNavigator navigator, Function0 callback, UnaryFunction action, Function0 function, int flags) {
        this.kind = 22;
        this.primary = primary;
        this.tertiary = navigator;
        this.callback = callback;
        this.quaternary = action;
        this.secondary = function;
        this.changedFlags = flags;
    }

    /**
     * Fixes kind 27. linkedCard, parameters, factory, action and callback fill primary, tertiary,
     * secondary, quaternary and callback, so case 27 can pass them in parameter order.
     */
    public ComposeLambda3(LinkedCard linkedCard, N parameters, ViewModelProvider.Factory factory, UnaryFunction action, Function0 callback, int flags) {
        this.kind = 27;
        this.primary = linkedCard;
        this.tertiary = parameters;
        this.secondary = factory;
        this.quaternary = action;
        this.callback = callback;
        this.changedFlags = flags;
    }
}
