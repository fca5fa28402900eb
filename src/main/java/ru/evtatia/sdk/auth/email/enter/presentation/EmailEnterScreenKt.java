/*
 * Composes the email entry screen from a ProgressTracker and the EmailEnter route. It remembers
 * its own navigator channel, coroutine scope, wait-confirm sheet state and a saveable flag, feeds
 * the tracker's effects and exceptions to remembered handlers that capture those objects, and maps
 * the tracker's states to an EmailEnterViewState for EmailEnterContent. While the flag is true it
 * composes a.J with confirm and dismiss callbacks, while a WaitConfirmSheet is stored it shows a
 * bottom sheet, it starts a one-time effect on entry, and it registers itself for restart with the
 * same arguments.
 */
package ru.evtatia.sdk.auth.email.enter.presentation;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.vk.push.core.feature.h;

import kotlin.jvm.functions.Function0;

import app.spay.k1;

import ru.fp.sdk.corext.d6;
import ru.fp.sdk.corext.hg;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.DefaultStateFactory;
import ru.evtatia.sdk.auth.PrefilledData;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.acceptTerms.impl.StateMappers;
import ru.evtatia.sdk.auth.acceptTerms.presentation.EffectHandlers;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.auxToken.presentation.StateTogglers;
import ru.evtatia.sdk.auth.email.confirm.presentation.ActionCallbacks;
import ru.evtatia.sdk.auth.email.confirm.presentation.ActionDispatchers;
import ru.evtatia.sdk.auth.email.confirm.presentation.SheetCallbacks;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailEnter;
import ru.evtatia.sdk.auth.router.auth.AuthRouter;
import ru.evtatia.sdk.auth.ui.compose.ComposeSheets;
import ru.evtatia.sdk.auth.utils.ErrorMessageResolver;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmSheet;

import unnamed.Action;
import unnamed.ActivityResultLaunchers;
import unnamed.AuthNavigator;
import unnamed.ChannelFactory;
import unnamed.ComposerCompanion;
import unnamed.ComposerImpl;
import unnamed.CoroutineScope;
import unnamed.EffectsKt;
import unnamed.EmptyValue;
import unnamed.FlowCollectors;
import unnamed.FunctionRef;
import unnamed.ModalSheetState;
import unnamed.ModalSheetStates;
import unnamed.MutableLiveState;
import unnamed.ProgressTracker;
import unnamed.RestartCallbacks;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.RouteCallbacks;
import unnamed.SaveableStates;
import unnamed.ScopeHolder;
import unnamed.ScopeUpdater;
import unnamed.SuspendFunction2;
import unnamed.ViewStateFlow;

public abstract class EmailEnterScreenKt {

    public static final void EmailEnterScreen(ProgressTracker progressTracking, AuthRoute$EmailEnter state, Config config,
            RemoteConfig remoteConfig, ErrorMessageResolver resolveErrorMessage, AuthRouter onBack, Composer composer,
            int i) {
        // Dereferences the first four arguments so a null one fails here; resolveErrorMessage and
        // onBack are not checked.
        progressTracking.getClass();
        state.getClass();
        config.getClass();
        remoteConfig.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1549467489);
        // Příznaky změn parametrů pro přeskočení rekompozice.
        int dirty;
        // Each parameter owns a 3-bit slot: 4 marks it as changed since the last composition, 2 as
        // unchanged, and a slot the caller already filled in i is kept as given.
        if ((i & 6) == 0) {
            dirty = (composerImpl.h(progressTracking) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composerImpl.h(state) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composerImpl.h(config) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= composerImpl.f(remoteConfig) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            dirty |= composerImpl.h(resolveErrorMessage) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            // Bit 0x40000 of i selects which of the composer's two comparisons, f or h, checks
            // onBack; the same test comes back wherever onBack's change is checked below.
            dirty |= ((i & 0x40000) == 0 ? composerImpl.f(onBack) : composerImpl.h(onBack)) ? 131072 : 65536;
        }
        // 0x12492 = 74898 is the 2 bit of all six slots with bit 0 clear, so the body is skipped
        // only when every argument is unchanged, bit 0 is not set and z() allows skipping.
        if ((0x12493 & dirty) == 74898 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            // The Android Context is read from the composition locals and captured by the effect
            // and exception handlers.
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b_2);
            composerImpl.W(-276662836);
            // Each K()/g0 pair reads the next remembered slot and stores a new value only when it
            // holds ComposerCompanion.empty or an input changed, so these objects live as long as
            // the screen stays in composition.
            Object x = composerImpl.K();
            EmptyValue empty = ComposerCompanion.empty;
            if (x == empty) {
                x = ChannelFactory.create(0, 7, null);
                composerImpl.g0(x);
            }
            AuthNavigator authNavigator = (AuthNavigator) x;
            composerImpl.p(false);
            Object x2 = composerImpl.K();
            if (x2 == empty) {
                // The scope from EffectsKt.w is wrapped in a ScopeHolder before being stored; the
                // bottom sheet's dismiss callback uses it later.
                CoroutineScope scope = EffectsKt.w(composerImpl);
                ScopeHolder holder = new ScopeHolder(scope);
                composerImpl.g0(holder);
                x2 = holder;
            }
            CoroutineScope coroutineScope = ((ScopeHolder) x2).scope;
            composerImpl.W(-276658021);
            Object x3 = composerImpl.K();
            if (x3 == empty) {
                // Nullable state holding the WaitConfirmSheet; the bottom sheet is shown only
                // while it is non-null, and it is also handed to the effect handler and to
                // SheetCallbacks.
                x3 = androidx.compose.runtime.b.j(null);
                composerImpl.g0(x3);
            }
            MutableLiveState mutableLiveState = (MutableLiveState) x3;
            composerImpl.p(false);
            ModalSheetState sheetState = ModalSheetStates.rememberState(0, composerImpl, 3);
            Object[] inputs = new Object[0];
            composerImpl.W(-276652729);
            Object x4 = composerImpl.K();
            if (x4 == empty) {
                x4 = new DefaultStateFactory(18);
                composerImpl.g0(x4);
            }
            Function0 init = (Function0) x4;
            composerImpl.p(false);
            // Saveable Boolean state built by DefaultStateFactory; the block near the end composes
            // a.J only while it reads true.
            MutableLiveState rememberSaveable = (MutableLiveState) SaveableStates.rememberSaveable(inputs, null, init,
                    composerImpl, 3072, 6);
            h screenCallback = new h(17, progressTracking, state);
            ResultContract contract = new ResultContract(6);
            composerImpl.W(-276640421);
            // The result handler is rebuilt whenever progressTracking, state or onBack change, so
            // the launcher reports to the current objects.
            boolean changedScreen = composerImpl.h(progressTracking) | composerImpl.h(state);
            int onBackDirty = dirty & 0x70000;
            boolean changedResult = (onBackDirty == 131072 || (dirty & 0x40000) != 0 && composerImpl.h(onBack))
                    | changedScreen;
            Object x5 = composerImpl.K();
            if (changedResult || x5 == empty) {
                x5 = new LauncherResultHandler(progressTracking, state, onBack, 0);
                composerImpl.g0(x5);
            }
            Action onActivityResult = (Action) x5;
            composerImpl.p(false);
            // The launcher is passed to the effect handler below so that handler can use it.
            ResultLauncher launcher = ActivityResultLaunchers.rememberLauncher(contract, onActivityResult, composerImpl, 0);
            AuthNavigator effects = progressTracking.effects;
            composerImpl.W(-276596794);
            // Nine inputs decide whether the effect handler is rebuilt; a handler kept after one
            // of them changes would still hold the old reference.
            boolean changedEffects = composerImpl.f(rememberSaveable) | composerImpl.h(authNavigator)
                    | composerImpl.h(resolveErrorMessage)
                    | (onBackDirty == 131072 || (dirty & 0x40000) != 0 && composerImpl.h(onBack))
                    | composerImpl.h(state) | composerImpl.f(screenCallback) | composerImpl.h(launcher)
                    | composerImpl.h(context) | composerImpl.h(config);
            Object x6 = composerImpl.K();
            if (changedEffects || x6 == empty) {
                x6 = new k1(authNavigator, resolveErrorMessage, onBack, state, rememberSaveable, mutableLiveState,
                        screenCallback, launcher, context, config, null, 1);
                composerImpl.g0(x6);
            }
            SuspendFunction2 effectHandler = (SuspendFunction2) x6;
            composerImpl.p(false);
            // Feeds the tracker's effects flow to the current effect handler.
            FlowCollectors.collect(effects, effectHandler, composerImpl, 0);
            AuthNavigator exceptions = progressTracking.exceptions;
            composerImpl.W(-276558136);
            boolean changedExceptions = composerImpl.h(authNavigator) | composerImpl.h(context);
            Object x7 = composerImpl.K();
            if (changedExceptions || x7 == empty) {
                x7 = new EffectHandlers(authNavigator, context, null, 3);
                composerImpl.g0(x7);
            }
            SuspendFunction2 exceptionHandler = (SuspendFunction2) x7;
            composerImpl.p(false);
            // Exceptions from the tracker go to a separate handler that needs only the navigator
            // and the Context.
            FlowCollectors.collect(exceptions, exceptionHandler, composerImpl, 0);
            ViewStateFlow states = progressTracking.states;
            // Initial view state used until the tracker's states flow emits; StateMappers turns
            // each emitted state into an EmailEnterViewState using the error resolver.
            EmailEnterViewState initialState = new EmailEnterViewState(null, null, true, 30, false);
            composerImpl.W(-276551323);
            boolean changedResolver = composerImpl.h(resolveErrorMessage);
            Object x8 = composerImpl.K();
            if (changedResolver || x8 == empty) {
                x8 = new StateMappers(resolveErrorMessage);
                composerImpl.g0(x8);
            }
            Action stateMapper = (Action) x8;
            composerImpl.p(false);
            EmailEnterViewState value = (EmailEnterViewState) FlowCollectors
                    .collectAsState(states, initialState, stateMapper, composerImpl, 0).getValue();
            // Flag for EmailEnterContent, true only for one specific product type in the config.
            boolean z = config.getProductType() == Config.ProductType.WEBBANKIR;
            // Prefill order: the route's email first, then the config's prefilled data, else null.
            // A route without an email and config data holding one therefore shows the config's
            // email.
            String prefilledEmail = state.getPrefilledEmail();
            if (prefilledEmail == null) {
                PrefilledData prefilledData = config.getPrefilledData();
                if (prefilledData != null) {
                    prefilledEmail = prefilledData.getEmail();
                } else {
                    prefilledEmail = null;
                }
            }
            composerImpl.W(-276541083);
            boolean changedBack = onBackDirty == 131072 || (dirty & 0x40000) != 0 && composerImpl.h(onBack);
            Object x9 = composerImpl.K();
            if (changedBack || x9 == empty) {
                // Function reference to onBack.back(), kept until onBack changes.
                d6 backReference = new d6(0, onBack, AuthRouter.class, "back", "back()V", 0, 4);
                composerImpl.g0(backReference);
                x9 = backReference;
            }
            FunctionRef backFunction = (FunctionRef) x9;
            // This helper opens the group keyed -276539425 and reports whether progressTracking
            // changed; the p(false) after the dispatcher closes the group.
            boolean changedTracker = com.vk.push.core.remote.config.omicron.segment.a.G(composerImpl, -276539425,
                    progressTracking);
            Object x10 = composerImpl.K();
            if (changedTracker || x10 == empty) {
                x10 = new ActionDispatchers(progressTracking, 1);
                composerImpl.g0(x10);
            }
            Action onEmailChanged = (Action) x10;
            composerImpl.p(false);
            Function0 onBack2 = (Function0) backFunction;
            composerImpl.W(-276535834);
            boolean changedAction = composerImpl.h(progressTracking) | composerImpl.h(state);
            Object x11 = composerImpl.K();
            if (changedAction || x11 == empty) {
                x11 = new RouteCallbacks(17, progressTracking, state);
                composerImpl.g0(x11);
            }
            Function0 onProceed = (Function0) x11;
            composerImpl.p(false);
            EmailEnterViewsKt.EmailEnterContent(value, authNavigator, config, remoteConfig, z, prefilledEmail,
                    onEmailChanged, onBack2, onProceed, composerImpl, dirty & 0x1f80);
            // This group wraps the conditional block and is closed after it in both cases, so the
            // slot layout stays balanced whether the flag is true or false.
            composerImpl.W(-276527403);
            if ((Boolean) rememberSaveable.getValue()) {
                ProcessType processType = state.getProcessType();
                composerImpl.W(-276522362);
                boolean changedConfirm = composerImpl.h(progressTracking);
                Object x12 = composerImpl.K();
                if (changedConfirm || x12 == empty) {
                    x12 = new ActionCallbacks(progressTracking, 3);
                    composerImpl.g0(x12);
                }
                Function0 onConfirm = (Function0) x12;
                composerImpl.p(false);
                composerImpl.W(-276518522);
                boolean changedDismiss = composerImpl.f(rememberSaveable);
                Object x13 = composerImpl.K();
                if (changedDismiss || x13 == empty) {
                    x13 = new StateTogglers(rememberSaveable, 4);
                    composerImpl.g0(x13);
                }
                Function0 onDismiss = (Function0) x13;
                composerImpl.p(false);
                ru.evtatia.sdk.kassa.payments.api.a.J(resolveErrorMessage, processType, onConfirm, onDismiss,
                        composerImpl, dirty >> 12 & 0xe);
            }
            composerImpl.p(false);
            WaitConfirmSheet waitConfirm = (WaitConfirmSheet) mutableLiveState.getValue();
            composerImpl.W(-276514693);
            // The bottom sheet is composed only while a WaitConfirmSheet is stored; its dismiss
            // callback gets the sheet state, the scope and the stored state.
            if (waitConfirm != null) {
                composerImpl.W(112621739);
                boolean changedSheet = composerImpl.f(sheetState) | composerImpl.h(coroutineScope);
                Object x14 = composerImpl.K();
                if (changedSheet || x14 == empty) {
                    x14 = new SheetCallbacks(sheetState, coroutineScope, mutableLiveState, 1);
                    composerImpl.g0(x14);
                }
                Function0 onSheetDismiss = (Function0) x14;
                composerImpl.p(false);
                ComposeSheets.BottomSheet(waitConfirm, sheetState, onSheetDismiss, composerImpl, 0);
            }
            composerImpl.p(false);
            // A constant key means the start effect runs once when the screen enters composition
            // and is not restarted by later recompositions.
            Boolean key = Boolean.TRUE;
            composerImpl.W(-276503407);
            boolean changedStart = composerImpl.h(progressTracking) | composerImpl.h(state);
            Object x15 = composerImpl.K();
            if (changedStart || x15 == empty) {
                x15 = new hg(progressTracking, state, null, 7);
                composerImpl.g0(x15);
            }
            SuspendFunction2 startEffect = (SuspendFunction2) x15;
            composerImpl.p(false);
            EffectsKt.i(startEffect, composerImpl, key);
        }
        // When the composer returns a restart scope, it gets a block that calls this screen again
        // with the same arguments and flags.
        ScopeUpdater scopeUpdater = composerImpl.r();
        if (scopeUpdater != null) {
            scopeUpdater.updateBlock = new RestartCallbacks(progressTracking, state, config, remoteConfig,
                    resolveErrorMessage, onBack, i, 4);
        }
    }
}
