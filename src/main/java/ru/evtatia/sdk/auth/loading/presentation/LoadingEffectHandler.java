/*
 * Reacts to one loading-screen event per run: it routes to the next auth or login step, finishes
 * the host activity with or without a cancel result, or starts the Sber ID, VK ID or ESIA activity
 * when an OAuth code is needed. invoke calls create to copy the captured router, activity, config
 * and launchers into a new instance that holds the event, then runs invokeSuspend on it straight
 * away. Before any provider activity is launched, the in-progress flag and the pending OAuth
 * process are written into their callbacks, so they hold that state while the provider activity
 * runs.
 */
package ru.evtatia.sdk.auth.loading.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.core.ListenerErrorHelper;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthCodeParameters;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.VkOauthCodeParameters;
import ru.evtatia.sdk.auth.api.login.model.LoginProcess;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmPhone;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterOauthCode;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterPassword;
import ru.evtatia.sdk.auth.loading.CancelEvent;
import ru.evtatia.sdk.auth.loading.FinishEvent;
import ru.evtatia.sdk.auth.loading.LoadingEvent;
import ru.evtatia.sdk.auth.loading.LoadingEventWithProcess;
import ru.evtatia.sdk.auth.loading.LoginProcessEvent;
import ru.evtatia.sdk.auth.loading.LoginProcessWithForceEvent;
import ru.evtatia.sdk.auth.loading.OauthCodeRequiredEvent;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthLoading;
import ru.evtatia.sdk.auth.router.auth.AuthRouter;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity;
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity;
import ru.evtatia.sdk.auth.ui.compose.ComposeBrowser;

import unnamed.ActivityLauncher;
import unnamed.Continuation2;
import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.NavigationCallback;
import unnamed.ResultUtils;
import unnamed.SuspendLambda;

public final class LoadingEffectHandler extends SuspendLambda implements Function2 {
    /**
     * The event this instance handles. It is null on an instance made by the constructor alone,
     * and create sets it before invokeSuspend reads it.
     */
    public Object effect;
    public final AuthRouter viewGroupRouter;
    public final AuthRoute$AuthLoading loadingRoute;
    public final Activity activity;
    public final ResultData resultData;
    public final Context context;
    public final Config config;
    public final ActivityLauncher sberLauncher;
    /**
     * Set to true just before any provider activity is launched; nothing in this class resets it.
     */
    public final NavigationCallback oauthInProgress;
    /**
     * Holds the LoginProcessEnterOauthCode whose provider activity was launched most recently.
     */
    public final NavigationCallback pendingOauthProcess;
    public final ActivityLauncher vkLauncher;
    public final ActivityLauncher esiaLauncher;

    public LoadingEffectHandler(AuthRouter viewGroupRouter, AuthRoute$AuthLoading loadingRoute, Activity activity,
            ResultData resultData, Context context, Config config, ActivityLauncher sberLauncher,
            NavigationCallback oauthInProgress, NavigationCallback pendingOauthProcess, ActivityLauncher vkLauncher,
            ActivityLauncher esiaLauncher, Continuation2 continuation) {
        // The 2 matches the two arguments invoke accepts: the event and the continuation.
        super(2, continuation);
        this.viewGroupRouter = viewGroupRouter;
        this.loadingRoute = loadingRoute;
        this.activity = activity;
        this.resultData = resultData;
        this.context = context;
        this.config = config;
        this.sberLauncher = sberLauncher;
        this.oauthInProgress = oauthInProgress;
        this.pendingOauthProcess = pendingOauthProcess;
        this.vkLauncher = vkLauncher;
        this.esiaLauncher = esiaLauncher;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // Each event gets its own instance, so the event stored in effect is never shared between
        // runs.
        LoadingEffectHandler loadingEffectHandler = new LoadingEffectHandler(viewGroupRouter, loadingRoute, activity,
                resultData, context, config, sberLauncher, oauthInProgress, pendingOauthProcess, vkLauncher,
                esiaLauncher, continuation);
        loadingEffectHandler.effect = value;
        return loadingEffectHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Whatever invokeSuspend returns is dropped, including null for an unknown event, and Unit
        // is returned instead.
        LoadingEffectHandler loadingEffectHandler = (LoadingEffectHandler) create((LoadingEvent) value,
                (Continuation2) continuation);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        loadingEffectHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        LoadingEvent loadingEvent = (LoadingEvent) effect;
        if (loadingEvent instanceof LoadingEventWithProcess) {
            // Generic auth processes go through navigateToProcess, while the two login-process
            // branches below use navigateToLoginProcess; all three pass the loading route.
            viewGroupRouter.navigateToProcess(((LoadingEventWithProcess) loadingEvent).process, loadingRoute);
        } else if (loadingEvent instanceof LoginProcessWithForceEvent) {
            LoginProcessWithForceEvent loginProcessWithForceEvent = (LoginProcessWithForceEvent) loadingEvent;
            LoginProcess process = loginProcessWithForceEvent.process;
            boolean isForced = loginProcessWithForceEvent.isForced;
            // Only a phone-confirmation step records its phone in resultData, and only a password
            // step records the forced flag. Any other process is routed with resultData unchanged.
            if (process instanceof LoginProcessConfirmPhone) {
                resultData.setPhone(((LoginProcessConfirmPhone) process).getPhone());
            }
            if (process instanceof LoginProcessEnterPassword) {
                resultData.setForceLogin(isForced);
            }
            viewGroupRouter.navigateToLoginProcess(process, loadingRoute);
        } else if (loadingEvent instanceof LoginProcessEvent) {
            // Unlike the forced variant above, this branch never writes to resultData.
            viewGroupRouter.navigateToLoginProcess(((LoginProcessEvent) loadingEvent).process, loadingRoute);
        } else if (loadingEvent instanceof FinishEvent) {
            // If no activity is attached, finishing is skipped and the event has no effect.
            if (activity != null) {
                activity.finish();
            }
        } else if (loadingEvent instanceof CancelEvent) {
            if (activity != null) {
                // 0 is Activity.RESULT_CANCELED, so the caller sees a cancel. FinishEvent above
                // finishes without setting any result code.
                activity.setResult(0);
                activity.finish();
            }
        } else {
            // Any event type not matched above reports an unmatched branch and returns null
            // instead of Unit.
            if (!(loadingEvent instanceof OauthCodeRequiredEvent)) {
                ListenerErrorHelper.noWhenBranchMatched();
                return null;
            }
            LoginProcessEnterOauthCode process2 = ((OauthCodeRequiredEvent) loadingEvent).process;
            OauthServiceProvider oauthService = process2.getOauthService();
            // ordinal 1: Sber ID, 2: VK ID, 3: ESIA
            switch (oauthService.ordinal()) {
                case 1: {
                    OauthCodeParameters oauthCodeParameters = process2.getOauthCodeParameters();
                    // Parameters of another type become null. In that case nothing is launched and
                    // neither callback is touched.
                    SberOauthCodeParameters sberOauthCodeParameters = oauthCodeParameters instanceof SberOauthCodeParameters
                            ? (SberOauthCodeParameters) oauthCodeParameters : null;
                    // Both the Sber parameters and a redirect URL are required; if getRedirectUrl
                    // yields null, the event is ignored.
                    String redirectUrl = ComposeBrowser.getRedirectUrl(context);
                    if (sberOauthCodeParameters != null && redirectUrl != null) {
                        // loads the activity class before the intent is built
                        int companion = SberIdActivity.companion;
                        String dialogText = null;
                        // Without a remote config, the dialog-text extra is put as null.
                        RemoteConfig remoteConfig = config.getRemoteConfig();
                        if (remoteConfig != null) {
                            dialogText = remoteConfig.getOpenSberIdDialogText();
                        }
                        Intent intent = new Intent(context, SberIdActivity.class);
                        intent.putExtra("ru.evtatia.sdk.auth.sberReturnUrl", redirectUrl);
                        intent.putExtra("ru.evtatia.sdk.auth.sberOauthCodeParameters", sberOauthCodeParameters);
                        intent.putExtra("ru.evtatia.sdk.auth.sberOauthDialogText", dialogText);
                        // Every provider intent carries the same config under the key config.
                        intent.putExtra("config", config);
                        // Both callbacks are written before launch, so they already hold the
                        // in-progress state when the launched activity starts.
                        oauthInProgress.setValue(Boolean.TRUE);
                        pendingOauthProcess.setValue(process2);
                        sberLauncher.launch(intent);
                    }
                    break;
                }
                case 2: {
                    OauthCodeParameters oauthCodeParameters = process2.getOauthCodeParameters();
                    VkOauthCodeParameters vkOauthCodeParameters = oauthCodeParameters instanceof VkOauthCodeParameters
                            ? (VkOauthCodeParameters) oauthCodeParameters : null;
                    // VK needs no redirect URL here; only the parameter type is checked.
                    if (vkOauthCodeParameters != null) {
                        // loads the activity class before the intent is built
                        int companion = VkIdActivity.companion;
                        Intent intent = new Intent(context, VkIdActivity.class);
                        intent.putExtra("config", config);
                        oauthInProgress.setValue(Boolean.TRUE);
                        pendingOauthProcess.setValue(process2);
                        vkLauncher.launch(intent);
                    }
                    break;
                }
                case 3: {
                    OauthCodeParameters oauthCodeParameters = process2.getOauthCodeParameters();
                    // Unlike the Sber and VK branches, the parameters are cast here without a type
                    // check.
                    EsiaOauthCodeParameters esiaOauthCodeParameters = (EsiaOauthCodeParameters) oauthCodeParameters;
                    // loads the activity class before the intent is built
                    int companion = EsiaActivity.companion;
                    Intent intent = new Intent(context, EsiaActivity.class);
                    intent.putExtra("ru.evtatia.sdk.auth.esiaOauthCodeParameters", esiaOauthCodeParameters);
                    intent.putExtra("config", config);
                    oauthInProgress.setValue(Boolean.TRUE);
                    pendingOauthProcess.setValue(process2);
                    esiaLauncher.launch(intent);
                    break;
                }
                // Any other ordinal launches nothing and leaves both callbacks untouched.
                default:
                    break;
            }
        }
        return KotlinUnit.INSTANCE;
    }
}
