/*
 * Renders the SMS confirmation step as a four-argument composable lambda that uses only the third
 * argument, the Composer; the fourth is unboxed and dropped. Each pass wraps the optional
 * analytics logger. It keeps wrappers for onBack and onHelp and a navigation action in three
 * remembered slots, each inside its own replace group. These go, with config, interactor and
 * context holder, to SmsConfirmScreen.show.
 */
package ru.evtatia.sdk.two_fa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRouteHandler;
import ru.evtatia.sdk.auth.ui.compose.RunLambda;
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmAnalytics;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmScreen;
import ru.evtatia.sdk.two_fa.utils.ContextHolder;

public final class SmsConfirmContent implements Function4 {
    public final Config config;
    public final ContextHolder utils;
    public final NavHostController navigation;
    public final AnalyticsLogger analyticsLogger;
    public final Function0 onBack;
    public final Function0 onHelp;
    public final SmsConfirmInteractor smsConfirmInteractor;

    /**
     * The fifth argument becomes onBack and the sixth onHelp. Both are Function0, so swapping them
     * still compiles but swaps the two actions.
     */
    public SmsConfirmContent(Config config, SmsConfirmInteractor smsConfirmInteractor, ContextHolder contextHolder, AnalyticsLogger analyticsLogger, Function0 function0, Function0 function02, NavHostController navigationController) {
        this.config = config;
        this.smsConfirmInteractor = smsConfirmInteractor;
        this.utils = contextHolder;
        this.analyticsLogger = analyticsLogger;
        this.onBack = function0;
        this.onHelp = function02;
        this.navigation = navigationController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // A null analyticsLogger gives null analytics to the screen instead of a wrapper.
        SmsConfirmAnalytics smsConfirmAnalytics = this.analyticsLogger != null ? new SmsConfirmAnalytics(this.analyticsLogger) : null;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The three groups are opened and closed in strict sequence, and each reads and writes
        // exactly one remembered slot.
        composerImpl.startReplaceGroup(1312616358);
        // Each callback wrapper is rebuilt only when changed(), or changedInstance() for navigation, returns true or
        // rememberedValue() returned Composer.Companion.getEmpty(). Otherwise the earlier object is passed again, so the
        // screen sees the same callback instance across passes.
        boolean zF = composerImpl.changed(this.onBack);
        Object objK = composerImpl.rememberedValue();
        Object obj5 = Composer.Companion.getEmpty();
        if (zF || objK == obj5) {
            // RunLambda gets tag 12 for onBack and tag 13 for onHelp.
            objK = new RunLambda(12, this.onBack);
            composerImpl.updateRememberedValue(objK);
        }
        Function0 function0 = (Function0) objK;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1312618251);
        boolean zF2 = composerImpl.changed(this.onHelp);
        Object objK2 = composerImpl.rememberedValue();
        if (zF2 || objK2 == obj5) {
            objK2 = new RunLambda(13, this.onHelp);
            composerImpl.updateRememberedValue(objK2);
        }
        Function0 function02 = (Function0) objK2;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1312621185);
        boolean zH = composerImpl.changedInstance(this.navigation);
        Object objK3 = composerImpl.rememberedValue();
        if (zH || objK3 == obj5) {
            // QrAuthRouteHandler takes 2 here, while the email step passes 3 for its navigation
            // action.
            objK3 = new QrAuthRouteHandler(this.navigation, 2);
            composerImpl.updateRememberedValue(objK3);
        }
        Function1 action = (Function1) objK3;
        composerImpl.endReplaceGroup();
        // The three remembered callbacks go in the order back, help, navigation action. The
        // composer follows them, and ComposeStyle.$stable is the last argument.
        SmsConfirmScreen.show(this.config, this.smsConfirmInteractor, this.utils, smsConfirmAnalytics, function0, function02, action, composerImpl, ComposeStyle.$stable);
        return Unit.INSTANCE;
    }
}
