/*
 * Renders the email confirmation step when invoked as a four-argument composable lambda. Only the
 * third argument, the Composer, is used; the fourth is unboxed and dropped. Each pass wraps the
 * optional analytics logger. It then fills three remembered slots, each in its own replace group:
 * a navigation action and wrappers around onRetry and onChangeEmail. These go, with config,
 * interactor and context holder, to EmailConfirmScreen.show. The constructor sets every field
 * once, and invoke reads them but never writes them.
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
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmAnalytics;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreen;
import ru.evtatia.sdk.two_fa.utils.ContextHolder;

public final class EmailConfirmContent implements Function4 {
    public final AnalyticsLogger analyticsLogger;
    public final Config config;
    public final NavHostController navigation;
    public final Function0 onChangeEmail;
    public final Function0 onRetry;
    public final EmailConfirmInteractor emailConfirmInteractor;
    public final ContextHolder utils;

    /**
     * The sixth argument becomes onRetry and the seventh onChangeEmail. Both are Function0, so
     * swapping them at a call site still compiles but silently swaps the two actions.
     */
    public EmailConfirmContent(AnalyticsLogger analyticsLogger, Config config, EmailConfirmInteractor emailConfirminteractor, ContextHolder contextHolder, NavHostController navigationController, Function0 function0, Function0 function02) {
        this.analyticsLogger = analyticsLogger;
        this.config = config;
        this.emailConfirmInteractor = emailConfirminteractor;
        this.utils = contextHolder;
        this.navigation = navigationController;
        this.onRetry = function0;
        this.onChangeEmail = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // When analyticsLogger is null, the screen receives null analytics instead of a wrapper.
        EmailConfirmAnalytics emailConfirmAnalytics = this.analyticsLogger != null ? new EmailConfirmAnalytics(this.analyticsLogger) : null;
        // This cast throws ClassCastException for any Composer that is not a ComposerImpl.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1312641379);
        boolean zH = composerImpl.changedInstance(this.navigation);
        Object objK = composerImpl.rememberedValue();
        Object obj5 = Composer.Companion.getEmpty();
        // The navigation action is built here only when changedInstance(navigation) is true or rememberedValue() returned
        // Composer.Companion.getEmpty(). Otherwise the object from rememberedValue() is reused unchanged.
        if (zH || objK == obj5) {
            objK = new QrAuthRouteHandler(this.navigation, 3);
            composerImpl.updateRememberedValue(objK);
        }
        Function1 action = (Function1) objK;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1312636582);
        // changed() compares onRetry by equality, while the navigation group above uses
        // changedInstance(), which compares by identity.
        boolean zF = composerImpl.changed(this.onRetry);
        Object objK2 = composerImpl.rememberedValue();
        if (zF || objK2 == obj5) {
            // RunLambda gets tag 14 here and tag 15 in the onChangeEmail group below. Each wraps
            // only the callback it is given.
            objK2 = new RunLambda(14, this.onRetry);
            composerImpl.updateRememberedValue(objK2);
        }
        Function0 function0 = (Function0) objK2;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1312638475);
        boolean zF2 = composerImpl.changed(this.onChangeEmail);
        Object objK3 = composerImpl.rememberedValue();
        if (zF2 || objK3 == obj5) {
            objK3 = new RunLambda(15, this.onChangeEmail);
            composerImpl.updateRememberedValue(objK3);
        }
        Function0 function02 = (Function0) objK3;
        composerImpl.endReplaceGroup();
        EmailConfirmScreen.show(this.config, this.emailConfirmInteractor, this.utils, emailConfirmAnalytics, action, function0, function02, composerImpl, ComposeStyle.$stable);
        return Unit.INSTANCE;
    }
}
