/*
 * Renders the phone-call confirmation step as a four-argument composable lambda that uses the
 * second argument, a NavBackStackEntry, and the third, the Composer. The entry's arguments are
 * decoded into a Route.PhoneCall to get the next session type. Then onBack, onHelp and a
 * navigation action built from options and navigation are each kept in a remembered slot inside
 * its own replace group. All of these go to PhoneCallScreen.show, together with config,
 * interactor, context holder and the optional analytics wrapper.
 */
package ru.evtatia.sdk.two_fa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.SavedStateHandleKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.ui.compose.RunLambda;
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;
import ru.evtatia.sdk.kassa.payments.contract.NavigateLambda;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.domain.SessionType;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallAnalytics;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallScreen;
import ru.evtatia.sdk.two_fa.utils.ContextHolder;

public final class PhoneCallConfirmContent implements Function4 {
    public final AnalyticsLogger analyticsLogger;
    public final Config config;
    public final NavHostController navigation;
    public final Function0 onBack;
    public final Function0 onHelp;
    public final List options;
    public final PhoneCallInteractor phoneCallInteractor;
    public final ContextHolder utils;

    /**
     * The argument order differs from the field order: the fifth argument becomes onBack, the
     * sixth onHelp, the seventh options and the last navigation.
     */
    public PhoneCallConfirmContent(Config config, PhoneCallInteractor phoneCallInteractor, ContextHolder contextHolder, AnalyticsLogger analyticsLogger, Function0 function0, Function0 function02, List list, NavHostController navigationController) {
        this.config = config;
        this.phoneCallInteractor = phoneCallInteractor;
        this.utils = contextHolder;
        this.analyticsLogger = analyticsLogger;
        this.onBack = function0;
        this.onHelp = function02;
        this.options = list;
        this.navigation = navigationController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        NavBackStackEntry navigationRouteAdapter = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // The entry's arguments are wrapped in a new SavedStateHandle and turned into a
        // Route.PhoneCall with an empty type map. This runs on every pass, before any remembered
        // slot is read, so the session type always comes from the current entry.
        SessionType nextSessionType = ((Route.PhoneCall) SavedStateHandleKt.internalToRoute(SavedStateHandle.Companion.createHandle(null, navigationRouteAdapter.getArguments()), Reflection.getOrCreateKotlinClass(Route.PhoneCall.class), MapsKt.emptyMap())).getNextSessionType();
        // When analyticsLogger is null, the screen receives null analytics instead of a wrapper.
        PhoneCallAnalytics phoneCallAnalytics = this.analyticsLogger != null ? new PhoneCallAnalytics(this.analyticsLogger) : null;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1312660646);
        // changed() compares onBack by equality. The options and navigation group further down
        // uses changedInstance(), which compares by identity.
        boolean zF = composerImpl.changed(this.onBack);
        Object objK = composerImpl.rememberedValue();
        Object obj5 = Composer.Companion.getEmpty();
        if (zF || objK == obj5) {
            // Tag 16 goes with onBack and tag 17 with onHelp. Each RunLambda wraps only the
            // callback it is given.
            objK = new RunLambda(16, this.onBack);
            composerImpl.updateRememberedValue(objK);
        }
        Function0 function0 = (Function0) objK;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1312662503);
        boolean zF2 = composerImpl.changed(this.onHelp);
        Object objK2 = composerImpl.rememberedValue();
        if (zF2 || objK2 == obj5) {
            objK2 = new RunLambda(17, this.onHelp);
            composerImpl.updateRememberedValue(objK2);
        }
        Function0 function02 = (Function0) objK2;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1312664966);
        // The non-short-circuit | makes both changedInstance() calls run on every pass. The action is rebuilt
        // when either options or navigation is reported changed.
        boolean zH = composerImpl.changedInstance(this.options) | composerImpl.changedInstance(this.navigation);
        Object objK3 = composerImpl.rememberedValue();
        if (zH || objK3 == obj5) {
            // The action captures the navigation controller and the options list as they are on
            // the pass that builds it. It keeps them until one of the two is reported changed.
            objK3 = new NavigateLambda(4, this.navigation, this.options);
            composerImpl.updateRememberedValue(objK3);
        }
        Function1 action = (Function1) objK3;
        composerImpl.endReplaceGroup();
        // The three remembered callbacks are passed in the order back, help, navigation action,
        // after the session type and the analytics.
        PhoneCallScreen.show(this.config, this.phoneCallInteractor, this.utils, nextSessionType, phoneCallAnalytics, function0, function02, action, composerImpl, ComposeStyle.$stable);
        return Unit.INSTANCE;
    }
}
