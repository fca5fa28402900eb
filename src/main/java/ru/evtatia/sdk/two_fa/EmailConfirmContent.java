package ru.evtatia.sdk.two_fa;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;
import ru.evtatia.sdk.auth.ui.compose.RunLambda;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRouteHandler;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmAnalytics;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreen;
import ru.evtatia.sdk.two_fa.utils.ContextHolder;

import unnamed.Action;
import unnamed.ComposableFunction4;
import unnamed.ComposerCompanion;
import unnamed.KotlinUnit;
import unnamed.NavigationController;
import unnamed.RuntimeComposer;

/**
 * Destination body for email confirmation. Only the composer argument is read; route arguments and
 * change flags are ignored.
 */
public final class EmailConfirmContent implements ComposableFunction4 {
    public final AnalyticsLogger analyticsLogger;
    public final Config config;
    public final NavigationController navigation;
    public final Function0 onChangeEmail;
    public final Function0 onRetry;
    public final EmailConfirmInteractor emailConfirmInteractor;
    public final ContextHolder utils;

    /**
     * The first Function0 becomes onRetry and the second becomes onChangeEmail. Both share one
     * type, so callers that swap them still compile but wire the wrong actions.
     */
    public EmailConfirmContent(AnalyticsLogger analyticsLogger, Config config, EmailConfirmInteractor emailConfirminteractor, ContextHolder contextHolder, NavigationController navigationController, Function0 function0, Function0 function02) {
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
        // Analytics exists only when analyticsLogger is non-null, and it is rebuilt on every call.
        // The screen otherwise receives null.
        EmailConfirmAnalytics emailConfirmAnalytics = this.analyticsLogger != null ? new EmailConfirmAnalytics(this.analyticsLogger) : null;
        RuntimeComposer composerImpl = (RuntimeComposer) composer;
        composerImpl.W(1312641379);
        boolean zH = composerImpl.h(this.navigation);
        Object objK = composerImpl.K();
        Object obj5 = ComposerCompanion.a;
        // The navigation action is built here only when h(navigation) is true or K() returned
        // ComposerCompanion.a. Otherwise the object from K() is reused unchanged.
        if (zH || objK == obj5) {
            objK = new QrAuthRouteHandler(this.navigation, 3);
            composerImpl.g0(objK);
        }
        Action action = (Action) objK;
        composerImpl.p(false);
        composerImpl.W(1312636582);
        boolean zF = composerImpl.f(this.onRetry);
        Object objK2 = composerImpl.K();
        if (zF || objK2 == obj5) {
            objK2 = new RunLambda(14, this.onRetry);
            composerImpl.g0(objK2);
        }
        Function0 function0 = (Function0) objK2;
        composerImpl.p(false);
        composerImpl.W(1312638475);
        boolean zF2 = composerImpl.f(this.onChangeEmail);
        Object objK3 = composerImpl.K();
        if (zF2 || objK3 == obj5) {
            objK3 = new RunLambda(15, this.onChangeEmail);
            composerImpl.g0(objK3);
        }
        Function0 function02 = (Function0) objK3;
        composerImpl.p(false);
        // Here the action comes before the two callbacks, the reverse of the order used for the
        // SMS screen. Keep each call matched to its own show signature.
        EmailConfirmScreen.show(this.config, this.emailConfirmInteractor, this.utils, emailConfirmAnalytics, action, function0, function02, composerImpl, ComposeStyle.$stable);
        return KotlinUnit.INSTANCE;
    }
}
