/*
 * Composable entry for the password-entry screen. It null-checks its inputs and computes
 * per-parameter change flags. It then remembers a navigator and a finishing flag, collects the
 * tracker's effects and failures with handlers rebuilt when their captured values change, and
 * reads the tracker's state flow as the state given to the content. Back, retry, dismiss and input
 * callbacks are remembered and passed to the content with config and route data, a finish dialog
 * is added while the finishing flag is true, and a launch effect keyed on tracker and route runs
 * last. The restart scope re-invokes the function with the same arguments.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function0;

import ru.fp.sdk.corext.BoundFunctionRef;
import ru.fp.sdk.corext.ProcessRequestBuilder;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordEnter;
import ru.evtatia.sdk.auth.router.auth.AuthRouter;
import ru.evtatia.sdk.auth.utils.ErrorMessageResolver;

import unnamed.Action;
import unnamed.ActionSuspendLambda;
import unnamed.AuthNavigator;
import unnamed.ComposeLambdaFactory;
import unnamed.ComposerCompanion;
import unnamed.ComposerImpl;
import unnamed.ContainerKt;
import unnamed.FlowCollectors;
import unnamed.FlowDelays;
import unnamed.Function2;
import unnamed.FunctionRef;
import unnamed.ListOf;
import unnamed.MultiLambda;
import unnamed.MutableLiveState;
import unnamed.ProgressTracker;
import unnamed.RestartLambda;
import unnamed.ScopeUpdater;
import unnamed.ke4;

public abstract class PasswordEnterScreen {
    public static final void PasswordEnterScreen(ProgressTracker tracker, AuthRoute$PasswordEnter enter,
                                                 Config config, boolean forceLogin,
                                                 ErrorMessageResolver errorFormatter,
                                                 AuthRouter router, Composer composer, int changed) {
        int dirty;
        // getClass on a null tracker, route or config throws NullPointerException before the
        // restart group opens.
        tracker.getClass();
        enter.getClass();
        config.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-331196903);
        // Bit flags recording which parameters changed since the previous composition
        if ((changed & 6) == 0) {
            // Each parameter owns three bits starting at bit 1. When the caller supplied none for
            // a parameter, the composer is asked, and the lower bit means unchanged while the
            // higher bit means changed: tracker 2/4, route 16/32, config 128/256, forceLogin
            // 1024/2048, formatter 8192/16384, router 65536/131072.
            dirty = changed | (composerImpl.changedInstance(tracker) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(enter) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(config) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(forceLogin) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changedInstance(errorFormatter) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            // For the router, caller bit 262144 selects an instance comparison instead of an
            // equality check.
            dirty |= ((changed & 262144) == 0 ? composerImpl.changed(router) : composerImpl.changedInstance(router)) ? 131072 : 65536;
        }
        // 74898 is the sum of the six unchanged bits (2+16+128+1024+8192+65536). The body is
        // therefore skipped only when every parameter is unchanged, bit 1 is clear and the
        // composer is skipping.
        if ((dirty & 74899) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
            composerImpl.startReplaceGroup(423385462);
            Object navigatorValue = composerImpl.rememberedValue();
            ListOf empty = ComposerCompanion.EMPTY;
            // No key is checked here, so the navigator is created once and kept; the same instance
            // goes to both effect handlers and to the content.
            if (navigatorValue == empty) {
                navigatorValue = FlowDelays.create(0, 7, null);
                composerImpl.updateRememberedValue(navigatorValue);
            }
            AuthNavigator navigator = (AuthNavigator) navigatorValue;
            composerImpl.end(false);
            Object[] args = new Object[0];
            composerImpl.startReplaceGroup(423387889);
            Object initValue = composerImpl.rememberedValue();
            if (initValue == empty) {
                initValue = new ru.evtatia.sdk.auth.AuthLambda(28);
                composerImpl.updateRememberedValue(initValue);
            }
            Function0 init = (Function0) initValue;
            composerImpl.end(false);
            // With an empty key array, the flag is never reset by key changes. The init lambda,
            // itself remembered once, supplies the flag's first value.
            MutableLiveState finishing = (MutableLiveState) ComposeLambdaFactory.rememberSaveable(args, null, init, composerImpl, 3072, 6);
            AuthNavigator effects = tracker.effects;
            composerImpl.startReplaceGroup(423390339);
            // The non-short-circuit | runs every check on every pass, so each one records its
            // comparison in the composer and the slot order does not depend on earlier results.
            boolean effectKeysChanged = composerImpl.changedInstance(navigator) | composerImpl.changedInstance(errorFormatter) | composerImpl.changed(finishing) | composerImpl.changedInstance(context) | composerImpl.changedInstance(config);
            // The router counts as changed when its masked bits equal 131072 (changed, with no
            // instance bit), or when bit 262144 is set and the instance check reports a change.
            boolean effectHandlerChanged = effectKeysChanged | (((dirty & 458752) == 131072) || ((dirty & 262144) != 0) && composerImpl.changedInstance(router)) | composerImpl.changedInstance(enter);
            Object effectHandlerValue = composerImpl.rememberedValue();
            if (effectHandlerChanged || effectHandlerValue == empty) {
                effectHandlerValue = new ActionSuspendLambda(navigator, errorFormatter, context, config, router, enter, finishing, null, 4);
                composerImpl.updateRememberedValue(effectHandlerValue);
            }
            Function2 effectHandler = (Function2) effectHandlerValue;
            composerImpl.end(false);
            // Tracker effects go to the handler, which captures the navigator, formatter, context,
            // config, router, route and finishing flag.
            FlowCollectors.collectEffects(effects, effectHandler, composerImpl, 0);
            AuthNavigator auxToken = tracker.failures;
            composerImpl.startReplaceGroup(423411730);
            boolean failureKeysChanged = composerImpl.changedInstance(navigator) | composerImpl.changedInstance(context);
            Object failureHandlerValue = composerImpl.rememberedValue();
            // The failure handler is keyed only on the navigator and the context.
            if (failureKeysChanged || failureHandlerValue == empty) {
                failureHandlerValue = new ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsEffectLambda(navigator, context, null, 12);
                composerImpl.updateRememberedValue(failureHandlerValue);
            }
            Function2 effectHandler2 = (Function2) failureHandlerValue;
            composerImpl.end(false);
            FlowCollectors.collectEffects(auxToken, effectHandler2, composerImpl, 0);
            ke4 stateFlow = tracker.state;
            int changedFlag = 1;
            // This value is used until the state flow emits; the mapper beside it is remembered
            // once, without keys.
            PasswordEnterState value = new PasswordEnterState(true, "", null);
            composerImpl.startReplaceGroup(423418721);
            Object mapperValue = composerImpl.rememberedValue();
            if (mapperValue == empty) {
                mapperValue = new ru.evtatia.sdk.auth.nickname.impl.NicknameLambda(10);
                composerImpl.updateRememberedValue(mapperValue);
            }
            Action mapper = (Action) mapperValue;
            composerImpl.end(false);
            PasswordEnterState state = (PasswordEnterState) FlowCollectors.collectAsState(stateFlow, value, mapper, composerImpl, 384).getValue();
            RemoteConfig remoteConfig = config.getRemoteConfig();
            ProcessType processType = enter.getProcessType();
            Config.ProductType productType = config.getProductType();
            Account account = enter.getAccount();
            boolean showServices = config.getShowServices();
            composerImpl.startReplaceGroup(423429391);
            // The same router rule as for the effect handler applies here: the result is 1 when
            // the router counts as changed and 0 otherwise.
            int recomputeBack = (((dirty & 458752) == 131072) || ((dirty & 262144) != 0) && composerImpl.changedInstance(router)) ? changedFlag : 0;
            Object backValue = composerImpl.rememberedValue();
            if (recomputeBack != 0 || backValue == empty) {
                // The back callback is a bound reference to the router's back(), rebuilt only when
                // the router changes.
                backValue = new BoundFunctionRef(0, router, AuthRouter.class, "back", "back()V", 0, 11);
                composerImpl.updateRememberedValue(backValue);
            }
            FunctionRef backRef = (FunctionRef) backValue;
            composerImpl.end(false);
            Function0 function0 = (Function0) backRef;
            composerImpl.startReplaceGroup(423432589);
            boolean trackerChanged = composerImpl.changedInstance(tracker);
            Object retry = composerImpl.rememberedValue();
            // The retry callback is rebuilt only when the tracker instance changes.
            if (trackerChanged || retry == empty) {
                retry = new ru.evtatia.sdk.auth.email.confirm.presentation.SendLoginEvent(tracker, 20);
                composerImpl.updateRememberedValue(retry);
            }
            Function0 function02 = (Function0) retry;
            boolean dismissChanged = com.vk.push.core.remote.config.omicron.segment.a.G(composerImpl, 423436290, tracker);
            Object dismissValue = composerImpl.rememberedValue();
            // The dismiss action is rebuilt when the keyed check reports a change or nothing is
            // stored yet.
            if (dismissChanged || dismissValue == empty) {
                dismissValue = new ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmLambda(tracker, 9);
                composerImpl.updateRememberedValue(dismissValue);
            }
            Action dismiss = (Action) dismissValue;
            boolean inputChanged = com.vk.push.core.remote.config.omicron.segment.a.G(composerImpl, 423440700, tracker) | composerImpl.changedInstance(enter);
            Object multiLambda = composerImpl.rememberedValue();
            if (inputChanged || multiLambda == empty) {
                multiLambda = new MultiLambda(17, tracker, enter);
                composerImpl.updateRememberedValue(multiLambda);
            }
            Action onInput = (Action) multiLambda;
            composerImpl.end(false);
            // Masking with 7168 keeps forceLogin's bits (1024, 2048, 4096) in place. Shifting by
            // 12 moves the formatter bits 8192..32768 to 33554432..134217728 inside mask
            // 234881024, which are the slots of those parameters in Content; every other parameter
            // gets flag 0.
            PasswordEnterComposablesKt.Content(state, navigator, remoteConfig, forceLogin, processType, productType, account, showServices, errorFormatter, function0, function02, dismiss, onInput, composerImpl, dirty & 7168 | dirty << 12 & 234881024, 0);
            composerImpl.startReplaceGroup(423450498);
            // The dialog is composed only while the finishing flag is true, and its process type
            // is read from the route again at this point.
            if ((Boolean) finishing.getValue()) {
                ProcessType finishProcessType = enter.getProcessType();
                composerImpl.startReplaceGroup(423455539);
                boolean retryChanged = composerImpl.changedInstance(tracker);
                Object finishRetryValue = composerImpl.rememberedValue();
                if (retryChanged || finishRetryValue == empty) {
                    finishRetryValue = new ru.evtatia.sdk.auth.email.confirm.presentation.SendLoginEvent(tracker, 21);
                    composerImpl.updateRememberedValue(finishRetryValue);
                }
                Function0 retry2 = (Function0) finishRetryValue;
                composerImpl.end(false);
                composerImpl.startReplaceGroup(423459472);
                boolean finishingChanged = composerImpl.changed(finishing);
                Object finishDismissValue = composerImpl.rememberedValue();
                // The dialog's dismiss is rebuilt when the finishing state object itself changes.
                if (finishingChanged || finishDismissValue == empty) {
                    finishDismissValue = new ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenLambda(finishing, 21);
                    composerImpl.updateRememberedValue(finishDismissValue);
                }
                Function0 dismiss2 = (Function0) finishDismissValue;
                composerImpl.end(false);
                // dirty >> 12 & 14 moves the formatter bits 8192, 16384 and 32768 to 2, 4 and 8,
                // the dialog's first-parameter slot. For example, dirty holding 16384 passes 4.
                ru.evtatia.sdk.kassa.payments.api.ApiComposables.FinishDialog(errorFormatter, finishProcessType, retry2, dismiss2, composerImpl, dirty >> 12 & 14);
            }
            boolean launchChanged = com.vk.push.core.remote.config.omicron.segment.a.G(composerImpl, 423462686, tracker) | composerImpl.changedInstance(enter);
            Object processRequestBuilder = composerImpl.rememberedValue();
            // The launch block is rebuilt when the tracker or route changes and is then handed to
            // the launch effect.
            if (launchChanged || processRequestBuilder == empty) {
                processRequestBuilder = new ProcessRequestBuilder(tracker, enter, null, 11);
                composerImpl.updateRememberedValue(processRequestBuilder);
            }
            Function2 function2 = (Function2) processRequestBuilder;
            composerImpl.end(false);
            ContainerKt.launchEffect(function2, composerImpl, null);
        }
        ScopeUpdater sp = composerImpl.endRestartGroup();
        // A non-null scope means this group can be recomposed on its own. Its block re-invokes
        // with the same arguments and with the caller's original changed flags, not with dirty.
        if (sp != null) {
            sp.block = new RestartLambda(tracker, enter, config, forceLogin, errorFormatter, router, changed, 7);
        }
    }
}
