/*
 * Compose screens, dialogs and routes for an authentication flow, plus the non-UI helpers they
 * use: an OkHttp client builder with optional certificate pinning, an HS256 client-token builder,
 * mappers from exceptions and error responses to Failure values, and small conversion utilities.
 * Route functions such as SberIdRoute, AuxTokenScreen, QrAuthFailureRoute and OauthFailureRoute
 * launch collectors on a ProgressTracker's effects and failures flows. They collect its states
 * into a screen state and pass that state, with remembered callbacks, to a rendering function.
 * Screen functions that take an AuthNavigator build a Scaffold with a top bar and a snackbar host
 * whose NotificationHostState comes from rememberState. Every composable here folds the caller's
 * changed bits into a dirty mask, may skip its body when z() returns true, and ends by storing a
 * lambda built from its own arguments in the scope returned by r(); createClientJwt and
 * buildHttpClient rethrow any Throwable through sneakyThrow.
 */
package com.vk.push.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.core.ListenerErrorHelper;

import com.vk.push.core.base.AidlResult;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function0;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.fp.sdk.corext.d6;
import ru.fp.sdk.corext.hg;
import ru.fp.sdk.corext.x7;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.account.model.SocialAccount;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.api.crypt.ApiKeyProviderImpl;
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected;
import ru.evtatia.sdk.auth.api.model.ErrorResponse;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.api.model.IllegalParametersErrorResponse;
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure;
import ru.evtatia.sdk.auth.api.model.InvalidTokenErrorResponse;
import ru.evtatia.sdk.auth.api.model.InvalidTokenFailure;
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure;
import ru.evtatia.sdk.auth.api.model.RuleViolationType;
import ru.evtatia.sdk.auth.api.model.RulesViolationErrorResponse;
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure;
import ru.evtatia.sdk.auth.api.model.TechnicalErrorResponse;
import ru.evtatia.sdk.auth.api.model.TechnicalFailure;
import ru.evtatia.sdk.auth.api.model.UpdateRequireFailure;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.e;
import ru.evtatia.sdk.auth.oauth.notFound.presentation.d;
import ru.evtatia.sdk.auth.password.finish.presentation.f;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.g;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.i;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthFailure;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthLoading;
import ru.evtatia.sdk.auth.ui.compose.h;
import ru.evtatia.sdk.auth.utils.j;
import ru.evtatia.sdk.yoopinning.PinningHelper;

import unnamed.ActionSuspendLambda;
import unnamed.Action;
import unnamed.ActivityLocals;
import unnamed.Alignment;
import unnamed.AlignmentSpec;
import unnamed.AnimatedState;
import unnamed.AnnotatedBase;
import unnamed.AppTheme;
import unnamed.ArrangementSpec;
import unnamed.ArrayUtils2;
import unnamed.AuthNavigator;
import unnamed.BackHandlers;
import unnamed.Base64Codec;
import unnamed.Base64Encoder;
import unnamed.BoxMeasurer;
import unnamed.ButtonRowRestartLambda;
import unnamed.ButtonStyle;
import unnamed.Buttons;
import unnamed.ByteDecoder;
import unnamed.ByteReader;
import unnamed.CallableRef;
import unnamed.Callback2;
import unnamed.CallerInfo;
import unnamed.Charsets;
import unnamed.CodingUtils;
import unnamed.CollectionUtils2;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurer;
import unnamed.ComposableContent;
import unnamed.ComposableLambda;
import unnamed.ComposeEffects;
import unnamed.ComposeLambda3;
import unnamed.ComposeLambdaFactory;
import unnamed.ComposeNodeConstructors;
import unnamed.ComposeNodeFactory;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeKey;
import unnamed.ComposeNodeSetter;
import unnamed.ComposeScreenLambda2;
import unnamed.ComposerHolder;
import unnamed.ComposerImpl;
import unnamed.ComposerSlots;
import unnamed.CompositionLocalKey;
import unnamed.CompositionLocalMap;
import unnamed.ContainerKt;
import unnamed.Context2;
import unnamed.Coroutines;
import unnamed.DialogRestartLambda;
import unnamed.Dimens;
import unnamed.DpValue;
import unnamed.DrawableShape;
import unnamed.ExceptionFactory;
import unnamed.FlowDelays;
import unnamed.FlowSource;
import unnamed.HmacKey;
import unnamed.HorizontalAlignFactory;
import unnamed.HorizontalAlignment;
import unnamed.Images;
import unnamed.IntFunctionLambda;
import unnamed.IntRestartLambda;
import unnamed.JwsException;
import unnamed.KeyEventUtils;
import unnamed.LaunchLambda;
import unnamed.ListOf;
import unnamed.MeasurePolicy;
import unnamed.MessageFormatter;
import unnamed.ModifierClip;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.MutableLiveState;
import unnamed.NavGraphBuilderLambda;
import unnamed.NavigatorType;
import unnamed.NotificationController;
import unnamed.NotificationHostState;
import unnamed.ProgressIndicators;
import unnamed.ProgressTracker;
import unnamed.RazdelLambda;
import unnamed.RecomposeLambda;
import unnamed.ResultKt;
import unnamed.ResumableContinuation;
import unnamed.RowScopeHolder;
import unnamed.Scaffolds;
import unnamed.ScopeUpdater;
import unnamed.ScreenContentLambda3;
import unnamed.ScreenLambda;
import unnamed.SheetState;
import unnamed.SignatureAlgorithm;
import unnamed.SignatureBuilder;
import unnamed.StringBuilders;
import unnamed.StringCodec;
import unnamed.StyledContainers;
import unnamed.SuspendFunction2;
import unnamed.SwitchingComposeLambda;
import unnamed.TextAlignment;
import unnamed.TextEmptiness;
import unnamed.TextStyle2;
import unnamed.Texts;
import unnamed.ThemeAccess;
import unnamed.ThemeLocals;
import unnamed.TitleTexts;
import unnamed.TypedHolder;
import unnamed.Unit;
import unnamed.VerticalAlignment;

/**
 * Declared abstract and holding only static members, so callers use it as a namespace of functions
 * and never need an instance.
 */
public abstract class AuthUiHelpers {

    /**
     * Builds a Scaffold whose top bar calls onBackClick and whose content lambda receives
     * remoteConfig, state, both action callbacks, errorMessageResolver and the
     * ErrorOauthAccountNotConnected value. Before drawing, it launches a collector keyed on
     * navigator. The eight arguments each own a three-bit group in changed and dirty, starting at
     * bit 3n+1 for argument n: state at 0xe, navigator at 0x70, and so on up to onSecondAction at
     * 0xe00000.
     */
    public static final void OauthNotFoundScreen(d state, AuthNavigator navigator, ErrorOauthAccountNotConnected error,
            RemoteConfig remoteConfig, j errorMessageResolver, Function0 onBackClick, Function0 onFirstAction,
            Function0 onSecondAction, Composer composer, int changed) {
        // These getClass calls throw NullPointerException for a null argument before any composer
        // call is made; error, remoteConfig and errorMessageResolver are not checked here and may
        // arrive as null.
        state.getClass();
        navigator.getClass();
        onBackClick.getClass();
        onFirstAction.getClass();
        onSecondAction.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each composable in this file passes its own constant to Y; no two functions share one,
        // so a copied function needs a new value.
        composerImpl.Y(-958993280);
        int dirty;
        // The dirty mask is built one argument at a time. When the caller left an argument's group
        // at zero in changed, f or h is asked about that argument and the group gets its higher
        // bit (4, 32, 256, ...) on true or its lower bit (2, 16, 128, ...) on false. A group the
        // caller already filled is kept as given, so those arguments cost no check here.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(navigator) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(error) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(remoteConfig) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(errorMessageResolver) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.h(onBackClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.h(onFirstAction) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.h(onSecondAction) ? 8388608 : 4194304;
        }
        // Mask 0x492493 keeps bit 0 plus the lower bit of each of the eight groups, and 4793490 is
        // 2+16+128+1024+8192+65536+524288+4194304, the value dirty holds when changed was 0 and
        // all eight checks returned false. Only then, and only if z() also returns true, is Q()
        // called instead of the body. Any argument reported as changed puts its higher bit in
        // place of the lower one, breaks the match and runs the body.
        if ((0x492493 & dirty) == 4793490 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            // The host state is created only when K returns the ComposerSlots.EMPTY sentinel;
            // rememberState then builds it and hands it to g0. In every other case, the object
            // read from K is cast and reused, so the snackbar host keeps the same
            // NotificationHostState across passes.
            composerImpl.W(1847227888);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            NotificationHostState hostState = (NotificationHostState) (cached == empty ? rememberState(composerImpl)
                    : cached);
            // The NotificationController returned here is paired with hostState; the two travel
            // together into the snackbar host lambda below, and the controller is also captured by
            // the navigation collector.
            NotificationController controller = ru.evtatia.sdk.kassa.payments.api.a.a(composerImpl, hostState,
                    composerImpl, 1847231460);
            // The collector object b(controller, null, 10) is rebuilt only when h reports the
            // controller changed or the slot reads EMPTY. Otherwise, the same SuspendFunction2
            // instance is reused, so launchedEffect receives an identical block on each pass.
            boolean controllerChanged = composerImpl.h(controller);
            Object effect = composerImpl.K();
            if (controllerChanged || effect == empty) {
                effect = new ru.evtatia.sdk.auth.acceptTerms.presentation.b(controller, null, 10);
                composerImpl.g0(effect);
            }
            SuspendFunction2 navigationEffect = (SuspendFunction2) effect;
            composerImpl.p(false);
            // dirty >> 3 & 0xe moves navigator's group from 0x70 down to 0xe, the position of
            // navigator as launchedEffect's first argument. AuthOptionsSheet, whose navigator is
            // its first parameter, passes dirty & 0xe instead.
            ComposeEffects.launchedEffect(navigator, navigationEffect, composerImpl, dirty >> 3 & 0xe);
            Modifier modifier = CodingUtils.screenModifier(ModifierCompanion.INSTANCE);
            ComposableLambda topBar = ComposeLambdaFactory.composableLambda(-419766629,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.c(9, onBackClick), composerImpl);
            ComposableLambda snackbarHost = ComposeLambdaFactory.composableLambda(988497703,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.d(hostState, controller, 10), composerImpl);
            composerImpl.W(688974506);
            // The color theme is read between W(688974506) and p(false); every function in this
            // file that reads ThemeLocals.localColors wraps the read with that same key, and only
            // theme.colors.background (or accent) is taken from it.
            AppTheme theme = (AppTheme) composerImpl.j(ThemeLocals.localColors);
            composerImpl.p(false);
            // The Scaffold gets the screen modifier, the top bar, the snackbar host, the theme
            // background and a content lambda; the trailing 24960 and 98282 are the same in every
            // Scaffolds.scaffold call in this file.
            Scaffolds.scaffold(modifier, null, topBar, null, snackbarHost, null, 0, false, null, 0.0F, 0L, 0L, 0L,
                    theme.colors.background, 0L,
                    ComposeLambdaFactory.composableLambda(1168720130,
                    new ru.evtatia.sdk.auth.oauth.notFound.presentation.b(remoteConfig, state, onFirstAction,
                    onSecondAction, errorMessageResolver, error), composerImpl), composerImpl, 24960, 98282);
        }
        // r() may return null, and then nothing is stored. Otherwise the function stores in
        // updateBlock a SwitchingComposeLambda built from all eight arguments and the caller's
        // original changed value, not dirty. The assignment runs whether the body was skipped or
        // not, so the stored value always reflects the latest arguments.
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new SwitchingComposeLambda(state, navigator, error, remoteConfig, errorMessageResolver,
                    onBackClick, onFirstAction, onSecondAction, changed, 3);
        }
    }

    /**
     * Shows DrawableShape.bottomSheet driven by sheetState. onDismiss goes both to the sheet
     * itself and, with state, into the content lambda e(state, onDismiss, 2). Only sheetState and
     * onDismiss are null-checked; state may be null.
     */
    public static final void PassportBottomSheet(ru.evtatia.sdk.auth.passport.presentation.bottomSheets.a state,
            SheetState sheetState, Function0 onDismiss, Composer composer, int changed) {
        sheetState.getClass();
        onDismiss.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(593050314);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(sheetState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 256 : 128;
        }
        // 146 is 2+16+128: the match value when changed was 0 and all three checks returned false.
        if ((dirty & 0x93) == 146 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            // The flags realign groups to the callee's argument positions: dirty >> 3 & 0xe moves
            // sheetState from group 1 to group 0 (its first-argument slot), and dirty & 0x380
            // keeps onDismiss in group 2, where it is also the third argument. 0xc00 is a fixed
            // value for group 3, the content lambda created on this line.
            DrawableShape.bottomSheet(sheetState, null, onDismiss,
                    ComposeLambdaFactory.composableLambda(-876756443, new e(state, onDismiss, 2), composerImpl),
                    composerImpl, dirty >> 3 & 0xe | 0xc00 | dirty & 0x380);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new RecomposeLambda(state, sheetState, onDismiss, changed, 15);
        }
    }

    /**
     * Same Scaffold arrangement as OauthNotFoundScreen with four arguments: the top bar calls
     * onBackClick, navigator feeds the collector, and the content lambda e(state, onDismiss, 5)
     * receives the state and the dismiss callback.
     */
    public static final void AcceptTermsFailureScreen(f state, AuthNavigator navigator, Function0 onBackClick,
            Function0 onDismiss, Composer composer, int changed) {
        state.getClass();
        navigator.getClass();
        onBackClick.getClass();
        onDismiss.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1221356699);
        int dirty;
        if ((changed & 6) == 0) {
            // For state, bit 3 of changed chooses the check: with it clear f is used, with it set
            // h is used; either way the group gets 4 on true and 2 on false. QrAuthScreen,
            // VkIdScreen, both failure routes and AuthNavHost make the same choice for their first
            // argument.
            dirty = (((changed & 8) == 0 ? composerImpl.f(state) : composerImpl.h(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(navigator) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onBackClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024, the all-unchanged value for four groups; for example, changed 0
        // with every check false gives exactly 1170.
        if ((dirty & 0x493) == 1170 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            composerImpl.W(876489072);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            NotificationHostState hostState = (NotificationHostState) (cached == empty ? rememberState(composerImpl)
                    : cached);
            NotificationController controller = ru.evtatia.sdk.kassa.payments.api.a.a(composerImpl, hostState,
                    composerImpl, 876492644);
            boolean controllerChanged = composerImpl.h(controller);
            Object effect = composerImpl.K();
            if (controllerChanged || effect == empty) {
                effect = new ru.evtatia.sdk.auth.acceptTerms.presentation.b(controller, null, 12);
                composerImpl.g0(effect);
            }
            SuspendFunction2 navigationEffect = (SuspendFunction2) effect;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(navigator, navigationEffect, composerImpl, dirty >> 3 & 0xe);
            Modifier modifier = CodingUtils.screenModifier(ModifierCompanion.INSTANCE);
            ComposableLambda topBar = ComposeLambdaFactory.composableLambda(242656864,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.c(11, onBackClick), composerImpl);
            ComposableLambda snackbarHost = ComposeLambdaFactory.composableLambda(-2046090924,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.d(hostState, controller, 12), composerImpl);
            composerImpl.W(688974506);
            AppTheme theme = (AppTheme) composerImpl.j(ThemeLocals.localColors);
            composerImpl.p(false);
            Scaffolds.scaffold(modifier, null, topBar, null, snackbarHost, null, 0, false, null, 0.0F, 0L, 0L, 0L,
                    theme.colors.background, 0L,
                    ComposeLambdaFactory.composableLambda(1322773337, new e(state, onDismiss, 5), composerImpl),
                    composerImpl, 24960, 98282);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ScreenLambda(state, navigator, onBackClick, onDismiss, changed, 20);
        }
    }

    /**
     * Draws a box holding a column with a logo, a title and a subtitle formatted from state.a,
     * then emits an accept and a deny button after the two p(true) calls. qrAuthConfig may be
     * null; the logo then falls back to ic_yoo_logo_round and the title to the auth_qr_info_title
     * string. None of the arguments is null-checked here.
     */
    public static final void QrAuthInfoScreen(ru.evtatia.sdk.auth.qrAuth.info.presentation.e state,
            QrAuthConfig qrAuthConfig, Function0 onAcceptClick, Function0 onDenyClick, Composer composer,
            int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1814235986);
        int dirty;
        if ((changed & 6) == 0) {
            // Group 0 is computed from HorizontalAlignFactory.INSTANCE rather than from an
            // argument. As a result, state sits in group 1 (0x70), qrAuthConfig in group 2, and
            // the two callbacks in groups 3 and 4.
            dirty = (composerImpl.f(HorizontalAlignFactory.INSTANCE) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(qrAuthConfig) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onAcceptClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(onDenyClick) ? 16384 : 8192;
        }
        // 9362 is 2+16+128+1024+8192, the value for five unchanged groups. Since group 0 tests a
        // constant object, the body is usually skipped only when all four real arguments also read
        // unchanged.
        if ((dirty & 0x2493) == 9362 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier modifier = ComposerHolder.contentModifier(companion);
            // Every layout node in this file is set up with the same sequence: measure policy,
            // composite key hash, the locals from l(), and a materialized modifier. It then calls
            // a0, then k with the shared constructor when S is set or j0 when it is not, then
            // writes the policy and locals, the key hash and the modifier. Nested nodes repeat the
            // sequence inside the outer one.
            MeasurePolicy boxPolicy = BoxMeasurer.measurePolicy(Alignment.H, false);
            int boxKeyHash = DrawableShape.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap boxLocals = composerImpl.l();
            Modifier boxModifier = ModifierFactory.materialize(composerImpl, modifier);
            ComposeNodeConstructors constructors = ComposeNodeHolder.companion;
            constructors.getClass();
            ComposeNodeFactory constructor = ComposeNodeConstructors.constructor;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            ComposeNodeKey setBoxKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(constructors,
                    composerImpl, boxPolicy, composerImpl, boxLocals);
            // The key hash goes through setNodeValue only when S is set or the value read from K
            // differs from boxKeyHash; an unchanged hash on a later pass is not written again.
            if (composerImpl.S || !KeyEventUtils.areEqual(composerImpl.K(), boxKeyHash)) {
                setNodeValue(boxKeyHash, composerImpl, boxKeyHash, setBoxKeyHash);
            }
            ComposeNodeKey setModifier = ComposeNodeConstructors.setModifier;
            ComposeNodeSetter.set(setModifier, composerImpl, boxModifier);
            // The column uses AlignmentSpec.top with Alignment.U and is materialized from the bare
            // companion modifier, so its size is governed by the box built from contentModifier
            // above.
            ColumnLayout columnPolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.top, Alignment.U,
                    composerImpl, 0);
            int columnKeyHash = DrawableShape.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap columnLocals = composerImpl.l();
            Modifier columnModifier = ModifierFactory.materialize(composerImpl, companion);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            ComposeNodeKey setColumnKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(constructors,
                    composerImpl, columnPolicy, composerImpl, columnLocals);
            if (composerImpl.S || !KeyEventUtils.areEqual(composerImpl.K(), columnKeyHash)) {
                setNodeValue(columnKeyHash, composerImpl, columnKeyHash, setColumnKeyHash);
            }
            ComposeNodeSetter.set(setModifier, composerImpl, columnModifier);
            // A null qrAuthConfig selects the bundled ic_yoo_logo_round resource; a non-null
            // config supplies its own resource id through getAuthQrInfoLogo, and that id is used
            // as is.
            Painter painter = Coroutines.painterResource(qrAuthConfig != null ? qrAuthConfig.getAuthQrInfoLogo()
                    : ru.evtatia.sdk.auth.e.ic_yoo_logo_round, composerImpl, 0);
            VerticalAlignment centerHorizontally = Alignment.V;
            HorizontalAlignElement element = new HorizontalAlignElement(centerHorizontally);
            // The dimens value is read and only null-checked; the logo's 32.0F and 64.0F values
            // below are literals and do not change with the theme dimensions.
            ThemeAccess.dimens(composerImpl).getClass();
            Modifier logoModifier = androidx.compose.foundation.layout.a.p(element, 0.0F, 32.0F, 0.0F, 0.0F, 13);
            ThemeAccess.dimens(composerImpl).getClass();
            Images.image(painter, null, androidx.compose.foundation.layout.d.m(logoModifier, 64.0F), null, null, 0.0F,
                    null, composerImpl, 48, 120);
            HorizontalAlignElement titleElement = new HorizontalAlignElement(centerHorizontally);
            ExceptionFactory.readDimens(composerImpl, composerImpl, composerImpl);
            Modifier titleModifier = androidx.compose.foundation.layout.a.p(titleElement, 48.0F, 16.0F, 48.0F, 0.0F, 8);
            String authQrInfoTitle;
            if (qrAuthConfig != null) {
                authQrInfoTitle = qrAuthConfig.getAuthQrInfoTitle();
            } else {
                authQrInfoTitle = null;
            }
            composerImpl.W(-1487546395);
            // The config title wins when present. The string resource is looked up only when the
            // config is null or getAuthQrInfoTitle returns null, inside its own
            // W(-1487546395)/p(false) pair. An empty string from the config is shown as is.
            String title = authQrInfoTitle == null
                    ? AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_qr_info_title)
                    : authQrInfoTitle;
            composerImpl.p(false);
            TextStyle2 titleStyle = ThemeAccess.typography(composerImpl).title;
            Texts.text(title, titleModifier, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, titleStyle,
                    composerImpl, 0, 0, 65020);
            Modifier deviceInfoTagged = androidx.compose.ui.platform.c.a(companion, "QrAuthInfoScreenTestTags.deviceInfo")
                    .j(new HorizontalAlignElement(centerHorizontally));
            ExceptionFactory.readDimens(composerImpl, composerImpl, composerImpl);
            Modifier deviceInfoModifier = androidx.compose.foundation.layout.a.p(deviceInfoTagged, 24.0F, 16.0F, 24.0F,
                    0.0F, 8);
            // state.a is the single format argument for auth_qr_info_subtitle; the subtitle uses
            // the body style recoloured to the secondary text color through TextStyle2.copy.
            String subtitle = AnimationUtils2.formattedStringResource(ru.evtatia.sdk.auth.f.auth_qr_info_subtitle,
                    new Object[]{state.a}, composerImpl);
            TextStyle2 subtitleStyle = TextStyle2.copy(ThemeAccess.typography(composerImpl).body,
                    ThemeAccess.colorScheme(composerImpl).text.secondary, 0L, null, null, 0L, 0L, null, null,
                    16777214);
            Texts.text(subtitle, deviceInfoModifier, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null,
                    subtitleStyle, composerImpl, 0, 0, 65020);
            composerImpl.p(true);
            composerImpl.p(true);
            ThemeAccess.dimens(composerImpl).getClass();
            ThemeAccess.dimens(composerImpl).getClass();
            ThemeAccess.dimens(composerImpl).getClass();
            Modifier acceptModifier = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.a.p(
                    companion, 16.0F, 0.0F, 16.0F, 16.0F, 2), 1.0F);
            // dirty << 3 & 0xe000 lifts onAcceptClick from group 3 (0x1c00) to group 4 (0xe000).
            // onDenyClick is already in group 4 and is masked in place on the deny button, so both
            // buttons receive their callback's bits at the same position.
            Buttons.primaryButton(AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_qr_info_accept),
                    onAcceptClick, acceptModifier, false, false, composerImpl, dirty << 3 & 0xe000, 12);
            ExceptionFactory.readDimens(composerImpl, composerImpl, composerImpl);
            Modifier denyModifier = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.a.p(
                    companion, 16.0F, 0.0F, 16.0F, 16.0F, 2), 1.0F);
            Buttons.secondaryButton(AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_qr_info_deny),
                    onDenyClick, denyModifier, false, false, composerImpl, dirty & 0xe000, 12);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ScreenLambda(state, qrAuthConfig, onAcceptClick, onDenyClick, changed, 23);
        }
    }

    /**
     * Fills a box with a message screen: the fixed auth_qr_failure_title_fail title, state.a as
     * the message, a try-again action bound to onRetryClick and the ic_close_m icon.
     * QrAuthFailureDialog has an identical body for a different state type.
     */
    public static final void QrAuthFailureContent(ru.evtatia.sdk.auth.qrAuth.info.presentation.f state,
            Function0 onRetryClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1946254221);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(onRetryClick) ? 32 : 16;
        }
        // 18 is 2+16: both groups unchanged with bit 0 clear.
        if ((dirty & 0x13) == 18 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            FillElement fillMaxSize = androidx.compose.foundation.layout.d.c;
            MeasurePolicy boxPolicy = BoxMeasurer.measurePolicy(Alignment.H, false);
            int keyHash = DrawableShape.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap locals = composerImpl.l();
            Modifier modifier = ModifierFactory.materialize(composerImpl, fillMaxSize);
            ComposeNodeConstructors constructors = ComposeNodeHolder.companion;
            constructors.getClass();
            ComposeNodeFactory constructor = ComposeNodeConstructors.constructor;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            ComposeNodeKey setKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(constructors, composerImpl,
                    boxPolicy, composerImpl, locals);
            if (composerImpl.S || !KeyEventUtils.areEqual(composerImpl.K(), keyHash)) {
                setNodeValue(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeNodeSetter.set(ComposeNodeConstructors.setModifier, composerImpl, modifier);
            String title = AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_qr_failure_title_fail);
            String action = AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_action_try_again);
            String message = state.a;
            // dirty << 18 & 0x1c00000 moves onRetryClick from group 1 (0x70) to group 7, which
            // matches onRetryClick's place as messageScreen's eighth argument. 97 is a fixed
            // value.
            Coroutines.messageScreen(null, Coroutines.painterResource(ru.evtatia.sdk.auth.e.ic_close_m, composerImpl, 0),
                    title, message, action, false, false, onRetryClick, composerImpl, dirty << 18 & 0x1c00000, 97);
            composerImpl.p(true);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ru.evtatia.sdk.auth.auxToken.presentation.f(state, onRetryClick, changed, 5);
        }
    }

    /**
     * Same strings, icon, retry binding and flag arithmetic as QrAuthFailureContent; only the
     * state type, the Y key and the restart tag differ, so a change to one layout usually has to
     * be made in the other as well.
     */
    public static final void QrAuthFailureDialog(g state, Function0 onRetryClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-1333335027);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(onRetryClick) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            FillElement fillMaxSize = androidx.compose.foundation.layout.d.c;
            MeasurePolicy boxPolicy = BoxMeasurer.measurePolicy(Alignment.H, false);
            int keyHash = DrawableShape.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap locals = composerImpl.l();
            Modifier modifier = ModifierFactory.materialize(composerImpl, fillMaxSize);
            ComposeNodeConstructors constructors = ComposeNodeHolder.companion;
            constructors.getClass();
            ComposeNodeFactory constructor = ComposeNodeConstructors.constructor;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            ComposeNodeKey setKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(constructors, composerImpl,
                    boxPolicy, composerImpl, locals);
            if (composerImpl.S || !KeyEventUtils.areEqual(composerImpl.K(), keyHash)) {
                setNodeValue(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeNodeSetter.set(ComposeNodeConstructors.setModifier, composerImpl, modifier);
            String title = AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_qr_failure_title_fail);
            String message = state.a;
            String action = AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_action_try_again);
            Coroutines.messageScreen(null, Coroutines.painterResource(ru.evtatia.sdk.auth.e.ic_close_m, composerImpl, 0),
                    title, message, action, false, false, onRetryClick, composerImpl, dirty << 18 & 0x1c00000, 97);
            composerImpl.p(true);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ru.evtatia.sdk.auth.auxToken.presentation.f(state, onRetryClick, changed, 6);
        }
    }

    /**
     * Wraps QR content in the Scaffold pattern. State, navigator and all four callbacks are
     * null-checked, navigator drives the collector, and onBackClick reaches only the top bar.
     * State, qrAuthConfig and the accept, deny and retry callbacks go to a ComposableContent
     * lambda; qrAuthConfig may be null.
     */
    public static final void QrAuthScreen(i state, AuthNavigator navigator, QrAuthConfig qrAuthConfig,
            Function0 onBackClick, Function0 onAcceptClick, Function0 onDenyClick, Function0 onRetryClick,
            Composer composer, int changed) {
        state.getClass();
        navigator.getClass();
        onBackClick.getClass();
        onAcceptClick.getClass();
        onDenyClick.getClass();
        onRetryClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-962355500);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(state) : composerImpl.h(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(navigator) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(qrAuthConfig) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onBackClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(onAcceptClick) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.h(onDenyClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.h(onRetryClick) ? 1048576 : 524288;
        }
        // 599186 is 2+16+128+1024+8192+65536+524288, the match value for seven unchanged groups.
        if ((0x92493 & dirty) == 599186 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            composerImpl.W(-1200688186);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            NotificationHostState hostState = (NotificationHostState) (cached == empty ? rememberState(composerImpl)
                    : cached);
            NotificationController controller = ru.evtatia.sdk.kassa.payments.api.a.a(composerImpl, hostState,
                    composerImpl, -1200684614);
            boolean controllerChanged = composerImpl.h(controller);
            Object effect = composerImpl.K();
            if (controllerChanged || effect == empty) {
                effect = new ru.evtatia.sdk.auth.acceptTerms.presentation.b(controller, null, 14);
                composerImpl.g0(effect);
            }
            SuspendFunction2 navigationEffect = (SuspendFunction2) effect;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(navigator, navigationEffect, composerImpl, dirty >> 3 & 0xe);
            Modifier modifier = CodingUtils.screenModifier(ModifierCompanion.INSTANCE);
            ComposableLambda topBar = ComposeLambdaFactory.composableLambda(-1982494801,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.c(13, onBackClick), composerImpl);
            ComposableLambda snackbarHost = ComposeLambdaFactory.composableLambda(-1919954117,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.d(hostState, controller, 14), composerImpl);
            composerImpl.W(688974506);
            AppTheme theme = (AppTheme) composerImpl.j(ThemeLocals.localColors);
            composerImpl.p(false);
            Scaffolds.scaffold(modifier, null, topBar, null, snackbarHost, null, 0, false, null, 0.0F, 0L, 0L, 0L,
                    theme.colors.background, 0L,
                    ComposeLambdaFactory.composableLambda(-376851498,
                    new ComposableContent(state, qrAuthConfig, onAcceptClick, onDenyClick, onRetryClick, 2),
                    composerImpl), composerImpl, 24960, 98282);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ScreenContentLambda3(state, navigator, qrAuthConfig, onBackClick, onAcceptClick,
                    onDenyClick, onRetryClick, changed, 10);
        }
    }

    /**
     * Same Scaffold pattern as QrAuthScreen, reduced to state, navigator and onBackClick; the
     * content lambda receives state alone, and onBackClick is used only by the top bar.
     */
    public static final void VkIdScreen(ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.b state,
            AuthNavigator navigator, Function0 onBackClick, Composer composer, int changed) {
        state.getClass();
        navigator.getClass();
        onBackClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-2131599182);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(state) : composerImpl.h(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(navigator) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onBackClick) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            composerImpl.W(-2097464457);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            NotificationHostState hostState = (NotificationHostState) (cached == empty ? rememberState(composerImpl)
                    : cached);
            NotificationController controller = ru.evtatia.sdk.kassa.payments.api.a.a(composerImpl, hostState,
                    composerImpl, -2097460885);
            boolean controllerChanged = composerImpl.h(controller);
            Object effect = composerImpl.K();
            if (controllerChanged || effect == empty) {
                effect = new ru.evtatia.sdk.auth.acceptTerms.presentation.b(controller, null, 18);
                composerImpl.g0(effect);
            }
            SuspendFunction2 navigationEffect = (SuspendFunction2) effect;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(navigator, navigationEffect, composerImpl, dirty >> 3 & 0xe);
            Modifier modifier = CodingUtils.screenModifier(ModifierCompanion.INSTANCE);
            ComposableLambda topBar = ComposeLambdaFactory.composableLambda(-1860396809,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.c(17, onBackClick), composerImpl);
            ComposableLambda snackbarHost = ComposeLambdaFactory.composableLambda(1952284139,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.d(hostState, controller, 18), composerImpl);
            composerImpl.W(688974506);
            AppTheme theme = (AppTheme) composerImpl.j(ThemeLocals.localColors);
            composerImpl.p(false);
            Scaffolds.scaffold(modifier, null, topBar, null, snackbarHost, null, 0, false, null, 0.0F, 0L, 0L, 0L,
                    theme.colors.background, 0L,
                    ComposeLambdaFactory.composableLambda(986539632,
                    new ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.a(state, 0), composerImpl), composerImpl,
                    24960, 98282);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new RecomposeLambda(state, navigator, onBackClick, changed, 20);
        }
    }

    /**
     * Returns true when some element of accounts has a getService() result identical (==) to
     * provider. A null or empty list gives false, and a null provider matches an account whose
     * service is null. Example: with accounts [A with service X, B with service Y] and provider Y,
     * the loop stops at B and the result is true.
     */
    public static boolean hasSocialAccount(List accounts, OauthServiceProvider provider) {
        Object found = null;
        if (accounts != null) {
            Iterator iterator = accounts.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                // Each element is cast to SocialAccount before the comparison, so an element of
                // another type throws ClassCastException and a null element throws
                // NullPointerException.
                if (((SocialAccount) next).getService() == provider) {
                    found = next;
                    break;
                }
            }
            found = (SocialAccount) found;
        }
        return found != null;
    }

    /**
     * There is no argument group to check, so only changed == 0 together with z() lets the body be
     * skipped; any nonzero changed runs h.O(true, composer, 6).
     */
    public static final void QrAuthProgressScreen(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(193234140);
        // The restart value on the last lines is stored in both cases and carries only changed
        // with tag 0; VkIdProgressScreen uses the same class with tag 2.
        if (changed == 0 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            h.O(true, composerImpl, 6);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ru.evtatia.sdk.auth.qrAuth.info.presentation.d(changed, 0);
        }
    }

    /**
     * Builds a single box, given a FillElement and the VkIdScreenTestTags.progress string, that
     * holds one circular progress indicator in the theme's accent color.
     */
    public static final void VkIdProgressScreen(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(146226747);
        if (changed == 0 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The tag string is attached before the FillElement is joined with j; the box policy
            // then aligns content with Alignment.H.
            Modifier modifier = androidx.compose.ui.platform.c.a(companion, "VkIdScreenTestTags.progress")
                    .j(androidx.compose.foundation.layout.d.c);
            MeasurePolicy boxPolicy = BoxMeasurer.measurePolicy(Alignment.H, false);
            int keyHash = DrawableShape.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap locals = composerImpl.l();
            Modifier boxModifier = ModifierFactory.materialize(composerImpl, modifier);
            ComposeNodeConstructors constructors = ComposeNodeHolder.companion;
            constructors.getClass();
            ComposeNodeFactory constructor = ComposeNodeConstructors.constructor;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            ComposeNodeKey setKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(constructors, composerImpl,
                    boxPolicy, composerImpl, locals);
            if (composerImpl.S || !KeyEventUtils.areEqual(composerImpl.K(), keyHash)) {
                setNodeValue(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeNodeSetter.set(ComposeNodeConstructors.setModifier, composerImpl, boxModifier);
            composerImpl.W(688974506);
            AppTheme theme = (AppTheme) composerImpl.j(ThemeLocals.localColors);
            composerImpl.p(false);
            // The indicator is drawn in theme.colors.accent; the other numeric arguments are
            // fixed.
            ProgressIndicators.circular(companion, theme.colors.accent, 0.0F, 0L, 0, composerImpl, 6, 28);
            composerImpl.p(true);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ru.evtatia.sdk.auth.qrAuth.info.presentation.d(changed, 2);
        }
    }

    /**
     * Builds CallerInfo from Binder.getCallingUid and Binder.getCallingPid; the caller argument is
     * not read. Inside an incoming binder transaction these give the calling process; outside one,
     * Android returns this process's own uid and pid, so the result depends on the thread that
     * calls it.
     */
    public static final CallerInfo getCallerInfo(ru.rustore.sdk.pushclient.u.i caller) {
        return new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid(), 8);
    }

    /**
     * Example: name "settings" gives <filesDir>/datastore/settings.preferences_pb. A null context
     * throws NullPointerException at getClass.
     */
    public static final File getDataStoreFile(Context context, String name) {
        context.getClass();
        // name is concatenated as is: a null name produces null.preferences_pb, and a '/' in name
        // adds a path level under datastore.
        return new File(context.getFilesDir().getPath() + "/datastore/" + name + ".preferences_pb");
    }

    /**
     * Sorts the input with the comparator d(1), then maps each element's a and b, in sorted order,
     * into com.vk.push.common.a. An empty input yields an empty list.
     */
    public static final ArrayList toCommonModels(ArrayList list) {
        // The sorted sequence is produced by ByteDecoder.sortedWith; the result list is then
        // presized from collectionSizeOrDefault with 10 as the fallback argument.
        Iterable sorted = (Iterable) ByteDecoder.sortedWith(list, new com.vk.push.core.deviceid.contentprovider.d(1));
        ArrayList models = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sorted, 10));
        // Elements are cast to network.data.model.a by the loop's declared type, so an element of
        // another type throws ClassCastException and a null one fails at getClass.
        for (com.vk.push.core.network.data.model.a data : (Iterable<com.vk.push.core.network.data.model.a>) sorted) {
            data.getClass();
            models.add(new com.vk.push.common.a(data.a, data.b));
        }
        return models;
    }

    /**
     * static synchronized locks AuthUiHelpers.class, so the isActive check and resumeWith run
     * under one lock shared by every caller of this method.
     */
    public static final synchronized void resumeSafely(ResumableContinuation continuation, Object value) {
        // resumeWith is called only while isActive returns true; when it returns false, the value
        // is dropped without any error.
        if (continuation.isActive()) {
            continuation.resumeWith(value);
        }
    }

    /**
     * Strings shorter than ten characters give null; all others go to TextEmptiness.truncate with
     * 10. Example: a 9-character value gives null, while a value of exactly 10 characters is
     * passed on. A null value throws NullPointerException at getClass.
     */
    public static final String trimToTenChars(String value) {
        value.getClass();
        if (value.length() < 10) {
            return null;
        }
        return TextEmptiness.truncate(10, value);
    }

    /**
     * Converts a result object into AidlResult. ResultKt.throwOnFailure is called on it first, and
     * then the value is cast to Parcelable and wrapped.
     */
    public static final AidlResult toAidlResult(Object result) {
        try {
            com.vk.push.core.base.b companion = AidlResult.Companion;
            // Any Exception from here on is caught, including a ClassCastException for a value
            // that is not Parcelable and a NullPointerException for null. Errors that are not
            // Exceptions propagate.
            ResultKt.throwOnFailure(result);
            Parcelable parcelable = (Parcelable) result;
            companion.getClass();
            parcelable.getClass();
            return new AidlResult<>(parcelable);
        } catch (Exception exception) {
            // In the failure case, the caught exception is handed to com.vk.push.core.base.b.a,
            // and its result is returned instead of throwing.
            AidlResult.Companion.getClass();
            return com.vk.push.core.base.b.a(exception);
        }
    }

    /**
     * Delegates to ExceptionFactory.hashString with a fixed 31 and the running hash, so callers
     * can chain it as hash = hashString(field, hash).
     */
    public static int hashString(String value, int hash) {
        return ExceptionFactory.hashString(hash, 31, value);
    }

    /**
     * Same as hashString, except the caller supplies the multiplier and the value is a boolean.
     */
    public static int hashBoolean(boolean value, int hash, int multiplier) {
        return ExceptionFactory.hashBoolean(hash, multiplier, value);
    }

    /**
     * Creates a NotificationHostState and hands it to g0 before returning it. The screen functions
     * call it only when the slot read returned ComposerSlots.EMPTY.
     */
    public static NotificationHostState rememberState(Composer composer) {
        NotificationHostState hostState = new NotificationHostState();
        ((ComposerImpl) composer).g0(hostState);
        return hostState;
    }

    /**
     * A null bundle or a null name throws NullPointerException before the lookup; name takes no
     * other part in the result.
     */
    public static String getBundleString(String name, String key, Bundle bundle) {
        bundle.getClass();
        name.getClass();
        // Android's Bundle.getString gives null for a missing key or a value that is not a String.
        return bundle.getString(key);
    }

    // Builds the "Client" authorization value from an HS256-signed JWT.
    public static String createClientJwt(ApiKeyProviderImpl keyProvider, ru.evtatia.sdk.auth.api.d credentials,
            ru.evtatia.sdk.auth.api.serverTime.b serverTime) {
        // Steps in order: compute the issued-at seconds, pick key and key id, install the key, set
        // payload bytes and headers, sign, and assemble header, payload and signature. For key id
        // 1, the whole token is re-encoded before the "Client " prefix is added.
        try {
            credentials.getClass();
            serverTime.getClass();
            // The current millisecond clock plus serverTime.b is divided by 1000 with integer
            // division, so a sum of 12,999 ms gives iat 12.
            long issuedAt = (System.currentTimeMillis() + serverTime.b) / 1000L;
            String keyValue = credentials.b;
            // Key id 2 goes with a non-null credentials.b and id 1 with the value of
            // keyProvider.b_2. The id is written as the kid header and also selects the extra
            // re-encoding at the end.
            int keyId;
            if (keyValue != null) {
                keyId = 2;
            } else {
                keyId = 1;
            }
            SignatureBuilder jws = new SignatureBuilder();
            jws.setHeader("alg", "HS256");
            HmacKey key;
            if (keyValue != null) {
                key = keyProvider.a(keyValue);
            } else {
                key = (HmacKey) keyProvider.b_2.getValue();
            }
            Key currentKey = jws.key;
            // This test handles null on both sides. A null new key clears verifiedSignature only
            // when a key was already set, and a non-null key clears it unless it equals the
            // current one, so a reused builder never keeps a verified signature across a key
            // switch.
            if (key == null ? currentKey != null : currentKey == null || !key.equals(currentKey)) {
                jws.verifiedSignature = null;
            }
            jws.key = key;
            // The payload is built by plain concatenation, so credentials.a is inserted between
            // the quotes verbatim. Example: iat 12 and sub abc give {"iat": 12, "sub": "abc"}.
            String payload = "{\"iat\": " + issuedAt + ", \"sub\": \"" + credentials.a + "\"}";
            String payloadCharset = jws.payloadCharset;
            // payloadBytes is set and encodedPayload cleared together, so the encoded payload
            // further down is derived from these bytes and not from any earlier value.
            jws.payloadBytes = StringCodec.getBytes(payload, payloadCharset);
            jws.encodedPayload = null;
            jws.setHeader("alg", "HS256");
            // kid carries the key id chosen above as a decimal string, "1" or "2"; typ is fixed to
            // JWT.
            jws.setHeader("kid", String.valueOf(keyId));
            jws.setHeader("typ", "JWT");
            SignatureAlgorithm algorithm = jws.algorithm();
            Key signingKey = jws.key;
            // Key validation runs only when jws.validateKey is true; prepareSigningKey and sign
            // run either way, and the signature is computed over jws.signingInputBytes().
            if (jws.validateKey) {
                algorithm.validateSigningKey(signingKey);
            }
            TypedHolder preparedKey = algorithm.prepareSigningKey(signingKey, jws.providerContext);
            byte[] signingInput = jws.signingInputBytes();
            jws.signature = jws.algorithm().sign(preparedKey, signingInput);
            String encodedPayload;
            // With an unencoded payload, the raw text becomes the middle part. Otherwise the
            // cached encodedPayload is used if present, and else the payload bytes are encoded
            // with the jws.base64 encoder.
            if (jws.isUnencodedPayload()) {
                encodedPayload = StringCodec.newString(payloadCharset, jws.payloadBytes);
                if (encodedPayload.contains(".")) {
                    throw new JwsException("per https://tools.ietf.org/html/rfc7797#section-5.2 when using the JWS Compact Serialization, unencoded non-detached payloads using period ('.') characters would cause parsing errors; such payloads MUST NOT be used with the JWS Compact Serialization.");
                }
            } else {
                encodedPayload = jws.encodedPayload;
                if (encodedPayload == null) {
                    Base64Codec payloadCodec = jws.base64;
                    byte[] payloadBytes = jws.payloadBytes;
                    encodedPayload = ((Base64Encoder) payloadCodec.encoder).encode(payloadBytes);
                }
            }
            // The token is assembled from three parts in the order header, payload, signature; the
            // signature goes through the same jws.base64 encoder as the payload before
            // AnnotatedBase.join combines them.
            String[] parts = new String[3];
            parts[0] = jws.encodedHeader();
            parts[1] = encodedPayload;
            Base64Codec signatureCodec = jws.base64;
            byte[] signature = jws.signature;
            parts[2] = ((Base64Encoder) signatureCodec.encoder).encode(signature);
            String token = AnnotatedBase.join(parts);
            // Tokens signed with the default key are re-encoded before use.
            if (keyId != 2) {
                // The token's bytes in Charsets.a are passed to ArrayUtils2.joinToString with an
                // empty string and g(2). The resulting string's bytes are then encoded with
                // Base64Codec.encode, so a key-id-1 token no longer has the three-part form.
                Charset charset = Charsets.a;
                byte[] bytes = token.getBytes(charset);
                bytes.getClass();
                byte[] joinedBytes = ArrayUtils2.joinToString(bytes, "",
                        new ru.evtatia.sdk.auth.acceptTerms.impl.g(2), 30).getBytes(charset);
                joinedBytes.getClass();
                token = Base64Codec.encode(joinedBytes);
            }
            // Every returning path adds the prefix "Client " with its trailing space in front of
            // the token.
            return StringBuilders.concat("Client ", token);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged through sneakyThrow, so callers see
            // the original exception type even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // In debug mode pinning is skipped and request bodies are logged.
    public static final OkHttpClient buildHttpClient(Context context, String pinningHost, boolean debugMode,
            String headerValue, ru.evtatia.sdk.auth.net.interceptor.b interceptor) {
        // The client is assembled in a fixed order: timeouts, pool and redirect policy first, then
        // interceptors, then the TLS socket factory, and in debug mode the logging interceptor is
        // swapped last.
        try {
            context.getClass();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            // Read and connect timeouts are both 30 seconds, and the pool keeps at most 4 idle
            // connections for up to 10 minutes. Redirects of any kind, including HTTP to HTTPS,
            // are not followed, so a 3xx response reaches the caller as is.
            OkHttpClient.Builder baseBuilder = builder.readTimeout(30L, unit).connectTimeout(30L, unit)
                    .connectionPool(new ConnectionPool(4, 10L, TimeUnit.MINUTES)).followSslRedirects(false)
                    .followRedirects(false);
            // OkHttp runs application interceptors in the order they were added, so the caller's
            // interceptor, when given, runs before interceptor c and interceptor a(0).
            if (interceptor != null) {
                baseBuilder.addInterceptor(interceptor);
            }
            // The is_tablet boolean resource is read here and passed with 0 into net.b, which then
            // goes to interceptor c.
            ru.evtatia.sdk.auth.net.b deviceInfo = new ru.evtatia.sdk.auth.net.b(context.getResources()
                    .getBoolean(ru.evtatia.sdk.auth.d.is_tablet), 0);
            Object loggingInterceptor = null;
            // header exists only for a non-null headerValue; otherwise interceptor c receives null
            // for it.
            ru.evtatia.sdk.auth.net.d header = headerValue != null ? new ru.evtatia.sdk.auth.net.d(headerValue) : null;
            OkHttpClient.Builder clientBuilder = baseBuilder.addInterceptor(
                    new ru.evtatia.sdk.auth.net.interceptor.c(deviceInfo, header));
            clientBuilder.getClass();
            clientBuilder.addInterceptor(new ru.evtatia.sdk.auth.net.interceptor.a(0));
            // Besides a false debugMode, pinningHost must be non-null and not blank. Example:
            // pinningHost "  " counts as blank, so no certificate update interceptor is added and
            // the default trust manager is used.
            if (!debugMode && pinningHost != null && !TextEmptiness.isBlank(pinningHost)) {
                clientBuilder = clientBuilder.addInterceptor(PinningHelper.Companion.getInstance(context, pinningHost,
                        Boolean.TRUE).getCertificatesUpdateInterceptor());
            }
            clientBuilder.getClass();
            X509TrustManager trustManager;
            // The same three-part condition is tested again. As a result, the pinned trust manager
            // is chosen exactly when the update interceptor was added, and both come from
            // PinningHelper with the same host.
            if (!debugMode && pinningHost != null && !TextEmptiness.isBlank(pinningHost)) {
                trustManager = PinningHelper.Companion.getInstance(context, pinningHost, Boolean.TRUE).getTrustManager();
            } else {
                trustManager = defaultTrustManager();
            }
            // The socket factory comes from a TLS SSLContext set up with this single trust manager
            // and, through the null arguments, the default key managers and random source; OkHttp
            // receives both the factory and the trust manager.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, (TrustManager[]) new X509TrustManager[]{trustManager}, null);
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            socketFactory.getClass();
            OkHttpClient.Builder secureBuilder = clientBuilder.sslSocketFactory(socketFactory, trustManager);
            secureBuilder.getClass();
            // In debug mode, only the first HttpLoggingInterceptor in the builder's list is
            // removed; if none is found, remove is called with null. A new one logging at BODY
            // level is then appended after every other interceptor.
            if (debugMode) {
                List<Interceptor> interceptors = secureBuilder.interceptors();
                Iterator<Interceptor> iterator = secureBuilder.interceptors().iterator();
                while (iterator.hasNext()) {
                    Interceptor next = iterator.next();
                    if (next instanceof HttpLoggingInterceptor) {
                        loggingInterceptor = next;
                        break;
                    }
                }
                ComposeLambdaFactory.asMutableCollection(interceptors).remove(loggingInterceptor);
                secureBuilder.addInterceptor(new HttpLoggingInterceptor(new ListenerErrorHelper(20))
                        .setLevel(HttpLoggingInterceptor.Level.BODY));
            }
            return secureBuilder.build();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Socket, timeout, interrupted-I/O and unknown-host exceptions become NetworkConnectionFailure
     * carrying the exception message. An instance of api.h becomes UpdateRequireFailure, and
     * everything else becomes TechnicalFailure(null, 1, null).
     */
    public static final Failure toNetworkFailure(Exception exception) {
        // These four tests come before the api.h test, so a type matching both is reported as a
        // network failure. A null exception fails every instanceof test and yields
        // TechnicalFailure.
        if (!(exception instanceof SocketException) && !(exception instanceof SocketTimeoutException)
                && !(exception instanceof InterruptedIOException) && !(exception instanceof UnknownHostException)) {
            if (exception instanceof ru.evtatia.sdk.auth.api.h) {
                return UpdateRequireFailure.INSTANCE;
            }
            return new TechnicalFailure(null, 1, null);
        }
        return new NetworkConnectionFailure(exception.getMessage());
    }

    /**
     * Maps each ErrorResponse subtype to a Failure. Technical keeps getRetryAfter, illegal
     * parameters keeps getParameterNames, and invalid token becomes the InvalidTokenFailure
     * singleton.
     */
    public static final Failure toFailure(ErrorResponse errorResponse) {
        if (errorResponse instanceof TechnicalErrorResponse) {
            return new TechnicalFailure(((TechnicalErrorResponse) errorResponse).getRetryAfter());
        }
        if (errorResponse instanceof IllegalParametersErrorResponse) {
            return new IllegalParametersFailure(((IllegalParametersErrorResponse) errorResponse).getParameterNames());
        }
        if (errorResponse instanceof InvalidTokenErrorResponse) {
            return InvalidTokenFailure.INSTANCE;
        }
        // A rules violation keeps its rule; when getRule returns null, it falls back to
        // TechnicalFailure(null, 1, null), the same value toNetworkFailure uses for unknown
        // exceptions.
        if (errorResponse instanceof RulesViolationErrorResponse) {
            RuleViolationType rule = ((RulesViolationErrorResponse) errorResponse).getRule();
            if (rule != null) {
                return new RulesViolationFailure(rule);
            }
            return new TechnicalFailure(null, 1, null);
        }
        // A null response or any subtype not listed above reaches
        // ListenerErrorHelper.throwNoBranchMatched; the null return is reached only if that call
        // returns normally.
        ListenerErrorHelper.throwNoBranchMatched();
        return null;
    }

    // Stores the composite key hash and applies it to the current node.
    public static void setNodeValue(int keyHash, Composer composer, int key, ComposeNodeKey block) {
        // Every caller in this file passes the same value as keyHash and key. The Integer box is
        // what g0 receives, while b receives the raw int together with the setter key.
        Integer boxedKeyHash = keyHash;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.g0(boxedKeyHash);
        composerImpl.b(key, block);
    }

    /**
     * Same Scaffold and snackbar arrangement as the screens above, but navigator is the first
     * parameter, so its group is 0xe. onDismiss drives the top bar and, together with
     * qrAuthConfig, the content lambda e(onDismiss, qrAuthConfig, 8). qrAuthConfig is not
     * null-checked.
     */
    public static final void AuthOptionsSheet(AuthNavigator navigator, QrAuthConfig qrAuthConfig, Function0 onDismiss,
            Composer composer, int changed) {
        navigator.getClass();
        onDismiss.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(997123869);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(navigator) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(qrAuthConfig) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            composerImpl.W(2040353324);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            NotificationHostState hostState = (NotificationHostState) (cached == empty ? rememberState(composerImpl)
                    : cached);
            NotificationController controller = ru.evtatia.sdk.kassa.payments.api.a.a(composerImpl, hostState,
                    composerImpl, 2040356896);
            boolean controllerChanged = composerImpl.h(controller);
            Object effect = composerImpl.K();
            if (controllerChanged || effect == empty) {
                effect = new ru.evtatia.sdk.auth.acceptTerms.presentation.b(controller, null, 15);
                composerImpl.g0(effect);
            }
            SuspendFunction2 navigationEffect = (SuspendFunction2) effect;
            composerImpl.p(false);
            // navigator's bits are already in group 0 here, so dirty & 0xe is passed without a
            // shift.
            ComposeEffects.launchedEffect(navigator, navigationEffect, composerImpl, dirty & 0xe);
            Modifier modifier = CodingUtils.screenModifier(ModifierCompanion.INSTANCE);
            ComposableLambda topBar = ComposeLambdaFactory.composableLambda(-243613022,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.c(14, onDismiss), composerImpl);
            ComposableLambda snackbarHost = ComposeLambdaFactory.composableLambda(880667798,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.d(hostState, controller, 15), composerImpl);
            composerImpl.W(688974506);
            AppTheme theme = (AppTheme) composerImpl.j(ThemeLocals.localColors);
            composerImpl.p(false);
            Scaffolds.scaffold(modifier, null, topBar, null, snackbarHost, null, 0, false, null, 0.0F, 0L, 0L, 0L,
                    theme.colors.background, 0L,
                    ComposeLambdaFactory.composableLambda(334891099, new e(onDismiss, qrAuthConfig, 8), composerImpl),
                    composerImpl, 24960, 98282);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new RecomposeLambda(navigator, qrAuthConfig, onDismiss, changed, 19);
        }
    }

    /**
     * Creates a local AuthNavigator from FlowDelays.mutableFlow, reads the hosting Activity's
     * Intent and keeps a saveable Boolean for dialog visibility. It launches collectors on
     * tracker.effects and tracker.failures, collects tracker.states into a state, and passes that
     * state to kassa.payments.api.a.I with the navigator, onClose and a retry callback. While the
     * Boolean is true, AllowAccessDialog is shown with message and three tracker-based callbacks.
     */
    public static final void SberIdRoute(ProgressTracker tracker, String message, Action resultHandler,
            Function0 onClose, Composer composer, int changed) {
        tracker.getClass();
        resultHandler.getClass();
        onClose.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-832091396);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(tracker) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(message) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(resultHandler) ? 256 : 128;
        }
        // onClose's check is folded into one expression: fullDirty equals dirty plus 2048 or 1024
        // unless changed already holds bits in 0xc00. 1170 is then the all-unchanged value for the
        // four groups.
        int fullDirty = (changed & 0xc00) == 0 ? dirty | (composerImpl.h(onClose) ? 2048 : 1024) : dirty;
        if ((fullDirty & 0x493) == 1170 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b_2);
            composerImpl.W(-393499757);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            // The AuthNavigator object is made with FlowDelays.mutableFlow(0, 7, null) only when
            // the slot read gives EMPTY. The same object is captured by the effect handler and the
            // failure collector and is passed to the screen below.
            if (cached == empty) {
                cached = FlowDelays.mutableFlow(0, 7, null);
                composerImpl.g0(cached);
            }
            AuthNavigator navigator = (AuthNavigator) cached;
            composerImpl.p(false);
            // When ru.evtatia.sdk.auth.ui.compose.j.c returns null for this context, intent stays
            // null, and that null is what the effect handler captures.
            Activity activity = ru.evtatia.sdk.auth.ui.compose.j.c(context);
            Intent intent = activity != null ? activity.getIntent() : null;
            Object[] inputs = new Object[0];
            composerImpl.W(-393495954);
            Object initial = composerImpl.K();
            if (initial == empty) {
                initial = new ru.evtatia.sdk.auth.phone.enter.presentation.g(8);
                composerImpl.g0(initial);
            }
            Function0 initialValue = (Function0) initial;
            composerImpl.p(false);
            // rememberSaveable has no inputs and takes its initial value from the remembered g(8)
            // lambda. The resulting state is captured by the effect handler and read below to
            // decide whether the dialog is drawn.
            AnimatedState dialogVisible = (MutableLiveState) ComposeLambdaFactory.rememberSaveable(inputs, null,
                    initialValue, composerImpl, 3072, 6);
            AuthNavigator effects = tracker.effects;
            composerImpl.W(-393493379);
            // The effect handler is rebuilt when any value it captures changes: onClose (group
            // 0x1c00 equal to 2048), the dialog state, intent, context, navigator, tracker, or
            // resultHandler (group 0x380 equal to 256). Non-short-circuit | makes every f and h
            // call run on each pass.
            boolean effectInvalid = (fullDirty & 0x1c00) == 2048 | composerImpl.f(dialogVisible)
                    | composerImpl.h(intent) | composerImpl.h(context) | composerImpl.h(navigator)
                    | composerImpl.h(tracker) | (fullDirty & 0x380) == 256;
            Object effectHandler = composerImpl.K();
            if (effectInvalid || effectHandler == empty) {
                ActionSuspendLambda handler = new ActionSuspendLambda(onClose, intent, context, navigator, tracker,
                        resultHandler, dialogVisible, null, 5);
                composerImpl.g0(handler);
                effectHandler = handler;
            }
            SuspendFunction2 effectCollector = (SuspendFunction2) effectHandler;
            composerImpl.p(false);
            // The flag 0 passes no change bits for tracker.effects; a different collector reaches
            // launchedEffect only through the remembered handler above.
            ComposeEffects.launchedEffect(effects, effectCollector, composerImpl, 0);
            AuthNavigator failures = tracker.failures;
            composerImpl.W(-393468113);
            boolean failureInvalid = composerImpl.h(navigator) | composerImpl.h(context);
            Object failureHandler = composerImpl.K();
            if (failureInvalid || failureHandler == empty) {
                failureHandler = new ru.evtatia.sdk.auth.acceptTerms.presentation.a(navigator, context, null, 20);
                composerImpl.g0(failureHandler);
            }
            SuspendFunction2 failureCollector = (SuspendFunction2) failureHandler;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(failures, failureCollector, composerImpl, 0);
            FlowSource states = tracker.states;
            composerImpl.W(-393462242);
            Object mapperCached = composerImpl.K();
            if (mapperCached == empty) {
                mapperCached = new ru.evtatia.sdk.auth.socialAccounts.esia.impl.e(5);
                composerImpl.g0(mapperCached);
            }
            Action mapper = (Action) mapperCached;
            composerImpl.p(false);
            // The state starts from sberId.presentation.a.a and is mapped through the remembered
            // e(5); getValue reads the current value, which is then passed on to the screen.
            ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.c state = (ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.c) ComposeEffects.collectState(states,
                    ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.a.a, mapper, composerImpl, 432).getValue();
            composerImpl.W(-393458409);
            boolean trackerChanged = composerImpl.h(tracker);
            Object retryCached = composerImpl.K();
            if (trackerChanged || retryCached == empty) {
                retryCached = new ru.evtatia.sdk.auth.qrAuth.info.presentation.b(tracker, 7);
                composerImpl.g0(retryCached);
            }
            Function0 onRetry = (Function0) retryCached;
            composerImpl.p(false);
            // fullDirty >> 3 moves onClose's group from 0x1c00 to 0x380 (onClose is the third
            // argument of I) and message's group from 0x70 to 0xe (message is the first argument
            // of AllowAccessDialog).
            int shiftedDirty = fullDirty >> 3;
            ru.evtatia.sdk.kassa.payments.api.a.I(state, navigator, onClose, onRetry, composerImpl,
                    shiftedDirty & 0x380);
            // The dialog is drawn only while the saved Boolean is true. Its cancel, confirm and
            // dismiss callbacks are qrAuth.info.presentation.b objects built on tracker with tags
            // 8, 9 and 10, and each is rebuilt only when its tracker check reports a change or the
            // slot reads EMPTY.
            if ((Boolean) dialogVisible.getValue()) {
                composerImpl.W(-393452481);
                boolean cancelInvalid = composerImpl.h(tracker);
                Object cancelCached = composerImpl.K();
                if (cancelInvalid || cancelCached == empty) {
                    cancelCached = new ru.evtatia.sdk.auth.qrAuth.info.presentation.b(tracker, 8);
                    composerImpl.g0(cancelCached);
                }
                Function0 onCancel = (Function0) cancelCached;
                // Confirm and dismiss take their change flag from segment.a.G with their own keys,
                // -393449087 and -393445599, rather than from an h call written out here.
                boolean confirmInvalid = com.vk.push.core.remote.config.omicron.segment.a.G(composerImpl, -393449087,
                        tracker);
                Object confirmCached = composerImpl.K();
                if (confirmInvalid || confirmCached == empty) {
                    confirmCached = new ru.evtatia.sdk.auth.qrAuth.info.presentation.b(tracker, 9);
                    composerImpl.g0(confirmCached);
                }
                Function0 onConfirm = (Function0) confirmCached;
                boolean dismissInvalid = com.vk.push.core.remote.config.omicron.segment.a.G(composerImpl, -393445599,
                        tracker);
                Object dismissCached = composerImpl.K();
                if (dismissInvalid || dismissCached == empty) {
                    dismissCached = new ru.evtatia.sdk.auth.qrAuth.info.presentation.b(tracker, 10);
                    composerImpl.g0(dismissCached);
                }
                Function0 onDismiss = (Function0) dismissCached;
                composerImpl.p(false);
                AllowAccessDialog(message, onCancel, onConfirm, onDismiss, composerImpl, shiftedDirty & 0xe);
            }
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ScreenLambda(tracker, message, resultHandler, onClose, changed, 26);
        }
    }

    /**
     * Launches the x7 collector on tracker.effects and the acceptTerms collector on
     * tracker.failures. tracker.states is mapped through auxToken c(errorMessageResolver), and the
     * result goes to kassa.payments.api.a.C with close, skip, show-dialog and retry callbacks. A
     * saveable Boolean controls AllowAccessDialogWithActions, and a final effect runs a
     * LaunchLambda built from tracker, str, companyList and packageName.
     */
    public static final void AuxTokenScreen(ProgressTracker tracker, String str, List companyList, String packageName,
            j errorMessageResolver, Composer composer, int changed) {
        // str and errorMessageResolver are not null-checked and may be null; tracker, companyList
        // and packageName throw NullPointerException here when null.
        tracker.getClass();
        companyList.getClass();
        packageName.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(2073867910);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(tracker) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(str) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(companyList) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(packageName) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(errorMessageResolver) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            // Context goes only to the failure collector; activity goes to the effect handler and
            // to both close references built from auxToken a with tags 0 and 1.
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b_2);
            Activity activity = (Activity) composerImpl.j(ActivityLocals.localActivity);
            composerImpl.W(295990285);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            if (cached == empty) {
                cached = FlowDelays.mutableFlow(0, 7, null);
                composerImpl.g0(cached);
            }
            AuthNavigator navigator = (AuthNavigator) cached;
            composerImpl.p(false);
            Object[] inputs = new Object[0];
            composerImpl.W(295992520);
            Object initial = composerImpl.K();
            if (initial == empty) {
                initial = new ru.evtatia.sdk.auth.c(16);
                composerImpl.g0(initial);
            }
            Function0 initialValue = (Function0) initial;
            composerImpl.p(false);
            MutableLiveState dialogVisible = (MutableLiveState) ComposeLambdaFactory.rememberSaveable(inputs, null,
                    initialValue, composerImpl, 3072, 6);
            AuthNavigator effects = tracker.effects;
            composerImpl.W(296007133);
            // The x7 handler is rebuilt when navigator, errorMessageResolver or activity reports a
            // change; all three h calls run on each pass because | does not short-circuit.
            boolean effectInvalid = composerImpl.h(navigator) | composerImpl.h(errorMessageResolver)
                    | composerImpl.h(activity);
            Object effectHandler = composerImpl.K();
            if (effectInvalid || effectHandler == empty) {
                effectHandler = new x7(navigator, errorMessageResolver, activity, null);
                composerImpl.g0(effectHandler);
            }
            SuspendFunction2 effectCollector = (SuspendFunction2) effectHandler;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(effects, effectCollector, composerImpl, 0);
            AuthNavigator failures = tracker.failures;
            composerImpl.W(296020681);
            boolean failureInvalid = composerImpl.h(navigator) | composerImpl.h(context);
            Object failureHandler = composerImpl.K();
            if (failureInvalid || failureHandler == empty) {
                failureHandler = new ru.evtatia.sdk.auth.acceptTerms.presentation.a(navigator, context, null, 1);
                composerImpl.g0(failureHandler);
            }
            SuspendFunction2 failureCollector = (SuspendFunction2) failureHandler;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(failures, failureCollector, composerImpl, 0);
            FlowSource states = tracker.states;
            composerImpl.W(296027110);
            boolean resolverChanged = composerImpl.h(errorMessageResolver);
            Object mapperCached = composerImpl.K();
            if (resolverChanged || mapperCached == empty) {
                mapperCached = new ru.evtatia.sdk.auth.auxToken.presentation.c(errorMessageResolver, 0);
                composerImpl.g0(mapperCached);
            }
            Action mapper = (Action) mapperCached;
            composerImpl.p(false);
            // The state starts from auxToken.presentation.i.a and is mapped through the remembered
            // c(errorMessageResolver); a changed resolver rebuilds that mapper.
            ru.evtatia.sdk.auth.auxToken.presentation.j state = (ru.evtatia.sdk.auth.auxToken.presentation.j) ComposeEffects.collectState(states,
                    ru.evtatia.sdk.auth.auxToken.presentation.i.a, mapper, composerImpl, 48).getValue();
            composerImpl.W(296030497);
            boolean activityChanged = composerImpl.h(activity);
            Object closeCached = composerImpl.K();
            if (activityChanged || closeCached == empty) {
                closeCached = new ru.evtatia.sdk.auth.auxToken.presentation.a(activity, 0);
                composerImpl.g0(closeCached);
            }
            CallableRef closeRef = (CallableRef) closeCached;
            composerImpl.p(false);
            Function0 onClose = (Function0) closeRef;
            composerImpl.W(296031850);
            boolean trackerChanged = composerImpl.h(tracker);
            // strBits == 32 and packageBits == 2048 mean str or packageName reported a change.
            // Together with fresh h calls for tracker and companyList, they decide whether each
            // action built from those four values (skip, retry, allow, launch) is rebuilt.
            // Example: if only str changes, strBits is 32 and all four are rebuilt on that pass.
            int strBits = dirty & 0x70;
            boolean skipArgsChanged = trackerChanged | strBits == 32 | composerImpl.h(companyList);
            int packageBits = dirty & 0x1c00;
            boolean skipInvalid = skipArgsChanged | packageBits == 2048;
            Object skipCached = composerImpl.K();
            if (skipInvalid || skipCached == empty) {
                ru.evtatia.sdk.auth.auxToken.presentation.d skipAction = new ru.evtatia.sdk.auth.auxToken.presentation.d(tracker,
                        str, companyList, packageName, 0);
                composerImpl.g0(skipAction);
                skipCached = skipAction;
            }
            Function0 onSkip = (Function0) skipCached;
            composerImpl.p(false);
            composerImpl.W(296036312);
            boolean dialogChanged = composerImpl.f(dialogVisible);
            Object showCached = composerImpl.K();
            if (dialogChanged || showCached == empty) {
                showCached = new ru.evtatia.sdk.auth.auxToken.presentation.e(dialogVisible, 0);
                composerImpl.g0(showCached);
            }
            Function0 onShowDialog = (Function0) showCached;
            // The retry reference gets its tracker check from segment.a.G under key 296038249; the
            // other three terms repeat the skip action's test.
            boolean retryInvalid = com.vk.push.core.remote.config.omicron.segment.a.G(composerImpl, 296038249, tracker)
                    | strBits == 32 | composerImpl.h(companyList) | packageBits == 2048;
            Object retryCached = composerImpl.K();
            if (retryInvalid || retryCached == empty) {
                retryCached = new ru.evtatia.sdk.auth.auxToken.presentation.b(tracker, str, companyList, packageName);
                composerImpl.g0(retryCached);
            }
            CallableRef retryRef = (CallableRef) retryCached;
            composerImpl.p(false);
            ru.evtatia.sdk.kassa.payments.api.a.C(state, navigator, onClose, onSkip, onShowDialog, (Function0) retryRef,
                    composerImpl, 0);
            composerImpl.W(296039793);
            // Inside the visible branch, cancel uses auxToken a(activity, 1), allow rebuilds
            // d(..., 1) under the same four-value rule as onSkip, and dismiss uses
            // e(dialogVisible, 1), rebuilt when f reports the dialog state changed.
            if ((Boolean) dialogVisible.getValue()) {
                composerImpl.W(296041825);
                boolean activityChangedForDialog = composerImpl.h(activity);
                Object cancelCached = composerImpl.K();
                if (activityChangedForDialog || cancelCached == empty) {
                    cancelCached = new ru.evtatia.sdk.auth.auxToken.presentation.a(activity, 1);
                    composerImpl.g0(cancelCached);
                }
                CallableRef cancelRef = (CallableRef) cancelCached;
                composerImpl.p(false);
                Function0 onCancel = (Function0) cancelRef;
                composerImpl.W(296043538);
                boolean allowInvalid = composerImpl.h(tracker) | strBits == 32 | composerImpl.h(companyList)
                        | packageBits == 2048;
                Object allowCached = composerImpl.K();
                if (allowInvalid || allowCached == empty) {
                    allowCached = new ru.evtatia.sdk.auth.auxToken.presentation.d(tracker, str, companyList,
                            packageName, 1);
                    composerImpl.g0(allowCached);
                }
                Function0 onAllow = (Function0) allowCached;
                composerImpl.p(false);
                composerImpl.W(296048705);
                boolean dialogChangedForDismiss = composerImpl.f(dialogVisible);
                Object dismissCached = composerImpl.K();
                if (dialogChangedForDismiss || dismissCached == empty) {
                    dismissCached = new ru.evtatia.sdk.auth.auxToken.presentation.e(dialogVisible, 1);
                    composerImpl.g0(dismissCached);
                }
                Function0 onDismiss = (Function0) dismissCached;
                composerImpl.p(false);
                AllowAccessDialogWithActions(onCancel, onAllow, onDismiss, composerImpl, 0);
            }
            composerImpl.p(false);
            composerImpl.W(296051673);
            boolean launchInvalid = composerImpl.h(tracker) | strBits == 32 | composerImpl.h(companyList)
                    | packageBits == 2048;
            Object launchCached = composerImpl.K();
            if (launchInvalid || launchCached == empty) {
                LaunchLambda launch = new LaunchLambda(tracker, str, companyList, packageName, null, 8);
                composerImpl.g0(launch);
                launchCached = launch;
            }
            SuspendFunction2 startEffect = (SuspendFunction2) launchCached;
            composerImpl.p(false);
            // launchEffect is keyed on the constant Unit.a, so its key never differs between
            // passes; the block handed over is the remembered LaunchLambda.
            ContainerKt.launchEffect(startEffect, composerImpl, Unit.a);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ComposeLambda3(tracker, str, companyList, packageName, errorMessageResolver, changed,
                    17);
        }
    }

    /**
     * Launches the qrAuth.failure collector, which captures the activity, on tracker.effects and
     * the acceptTerms collector on tracker.failures. It collects tracker.states starting from a
     * state built from failure.getFailure() and renders with kassa.payments.api.a.H together with
     * retry and close callbacks from tracker. A back handler with its own tracker callback is
     * installed last.
     */
    public static final void QrAuthFailureRoute(ProgressTracker tracker, QrAuthRoute$AuthFailure failure,
            Composer composer, int changed) {
        tracker.getClass();
        failure.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(4836007);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(tracker) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(failure) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b_2);
            Activity activity = (Activity) composerImpl.j(ActivityLocals.localActivity);
            composerImpl.W(-717950790);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            if (cached == empty) {
                cached = FlowDelays.mutableFlow(0, 7, null);
                composerImpl.g0(cached);
            }
            AuthNavigator navigator = (AuthNavigator) cached;
            composerImpl.p(false);
            AuthNavigator effects = tracker.effects;
            composerImpl.W(-717948452);
            boolean activityChanged = composerImpl.h(activity);
            Object effectHandler = composerImpl.K();
            if (activityChanged || effectHandler == empty) {
                effectHandler = new ru.evtatia.sdk.auth.qrAuth.failure.presentation.a(activity, null, 0);
                composerImpl.g0(effectHandler);
            }
            SuspendFunction2 effectCollector = (SuspendFunction2) effectHandler;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(effects, effectCollector, composerImpl, 0);
            AuthNavigator failures = tracker.failures;
            composerImpl.W(-717935338);
            boolean failureInvalid = composerImpl.h(navigator) | composerImpl.h(context);
            Object failureHandler = composerImpl.K();
            if (failureInvalid || failureHandler == empty) {
                failureHandler = new ru.evtatia.sdk.auth.acceptTerms.presentation.a(navigator, context, null, 15);
                composerImpl.g0(failureHandler);
            }
            SuspendFunction2 failureCollector = (SuspendFunction2) failureHandler;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(failures, failureCollector, composerImpl, 0);
            FlowSource states = tracker.states;
            // The initial state is constructed on every pass from failure.getFailure(), but
            // collectState uses it only as the starting value.
            ru.evtatia.sdk.auth.qrAuth.failure.presentation.b initialState = new ru.evtatia.sdk.auth.qrAuth.failure.presentation.b(failure.getFailure());
            composerImpl.W(-717927758);
            // The mapper h(failure, 18) is rebuilt only when failure's group reads 32, the value
            // set when f reported failure as changed.
            boolean failureChanged = (dirty & 0x70) == 32;
            Object mapperCached = composerImpl.K();
            if (failureChanged || mapperCached == empty) {
                mapperCached = new ru.evtatia.sdk.auth.acceptTerms.impl.h(failure, 18);
                composerImpl.g0(mapperCached);
            }
            Action mapper = (Action) mapperCached;
            composerImpl.p(false);
            ru.evtatia.sdk.auth.qrAuth.failure.presentation.b state = (ru.evtatia.sdk.auth.qrAuth.failure.presentation.b) ComposeEffects.collectState(states,
                    initialState, mapper, composerImpl, 0).getValue();
            composerImpl.W(-717924338);
            boolean trackerChanged = composerImpl.h(tracker);
            Object retryCached = composerImpl.K();
            if (trackerChanged || retryCached == empty) {
                retryCached = new ru.evtatia.sdk.auth.email.confirm.presentation.e(tracker, 27);
                composerImpl.g0(retryCached);
            }
            Function0 onRetry = (Function0) retryCached;
            boolean closeInvalid = com.vk.push.core.remote.config.omicron.segment.a.G(composerImpl, -717920942, tracker);
            Object closeCached = composerImpl.K();
            if (closeInvalid || closeCached == empty) {
                closeCached = new ru.evtatia.sdk.auth.email.confirm.presentation.e(tracker, 28);
                composerImpl.g0(closeCached);
            }
            Function0 onClose = (Function0) closeCached;
            composerImpl.p(false);
            ru.evtatia.sdk.kassa.payments.api.a.H(state, navigator, onRetry, onClose, composerImpl, 0);
            composerImpl.W(-717917402);
            boolean backInvalid = composerImpl.h(tracker);
            Object backCached = composerImpl.K();
            if (backInvalid || backCached == empty) {
                backCached = new ru.evtatia.sdk.auth.email.confirm.presentation.e(tracker, 29);
                composerImpl.g0(backCached);
            }
            Function0 onBack = (Function0) backCached;
            composerImpl.p(false);
            // The back callback is email.confirm e(tracker, 29), distinct from the retry (27) and
            // close (28) callbacks given to the screen, and rebuilt only when h reports tracker
            // changed.
            BackHandlers.backHandler(onBack, false, composerImpl, 0, 1);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ru.evtatia.sdk.auth.auxToken.presentation.f(tracker, failure, changed, 4);
        }
    }

    /**
     * Launches an hg collector bound to router on tracker.effects and the acceptTerms collector on
     * tracker.failures. It collects tracker.states starting from oauth.failure a.a and renders
     * with kassa.payments.api.a.D, passing a retry callback from tracker and a back reference
     * bound to router. router is not null-checked.
     */
    public static final void OauthFailureRoute(ProgressTracker tracker, ru.evtatia.sdk.auth.router.auth.c router,
            Composer composer, int changed) {
        tracker.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(760201787);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(tracker) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // For router, bit 0x40 of changed chooses between f and h, the second-argument
            // counterpart of the bit-3 choice other functions make for their first argument.
            dirty |= ((changed & 0x40) == 0 ? composerImpl.f(router) : composerImpl.h(router)) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b_2);
            composerImpl.W(-465148560);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            if (cached == empty) {
                cached = FlowDelays.mutableFlow(0, 7, null);
                composerImpl.g0(cached);
            }
            AuthNavigator navigator = (AuthNavigator) cached;
            composerImpl.p(false);
            AuthNavigator effects = tracker.effects;
            composerImpl.W(-465146471);
            int routerBits = dirty & 0x70;
            // routerChanged is 1 when router's group equals 32, or when bit 0x40 is set and h
            // reports a change; otherwise it is 0. The same test is repeated for the back
            // reference, so the effect handler and the back reference follow router in the same
            // way.
            int routerChanged = routerBits != 32 && ((dirty & 0x40) == 0 || !composerImpl.h(router)) ? 0 : 1;
            Object effectHandler = composerImpl.K();
            if (routerChanged != 0 || effectHandler == empty) {
                effectHandler = new hg(router, null, 10);
                composerImpl.g0(effectHandler);
            }
            SuspendFunction2 effectCollector = (SuspendFunction2) effectHandler;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(effects, effectCollector, composerImpl, 0);
            AuthNavigator failures = tracker.failures;
            composerImpl.W(-465141076);
            boolean failureInvalid = composerImpl.h(navigator) | composerImpl.h(context);
            Object failureHandler = composerImpl.K();
            if (failureInvalid || failureHandler == empty) {
                failureHandler = new ru.evtatia.sdk.auth.acceptTerms.presentation.a(navigator, context, null, 9);
                composerImpl.g0(failureHandler);
            }
            SuspendFunction2 failureCollector = (SuspendFunction2) failureHandler;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(failures, failureCollector, composerImpl, 0);
            FlowSource states = tracker.states;
            composerImpl.W(-465134757);
            Object mapperCached = composerImpl.K();
            if (mapperCached == empty) {
                mapperCached = new ru.evtatia.sdk.auth.nickname.impl.e(4);
                composerImpl.g0(mapperCached);
            }
            Action mapper = (Action) mapperCached;
            composerImpl.p(false);
            ru.evtatia.sdk.auth.oauth.failure.presentation.a state = (ru.evtatia.sdk.auth.oauth.failure.presentation.a) ComposeEffects.collectState(states,
                    ru.evtatia.sdk.auth.oauth.failure.presentation.a.a, mapper, composerImpl, 432).getValue();
            composerImpl.W(-465131526);
            boolean trackerChanged = composerImpl.h(tracker);
            Object retryCached = composerImpl.K();
            if (trackerChanged || retryCached == empty) {
                retryCached = new ru.evtatia.sdk.auth.email.confirm.presentation.e(tracker, 11);
                composerImpl.g0(retryCached);
            }
            Function0 onRetry = (Function0) retryCached;
            composerImpl.p(false);
            composerImpl.W(-465128663);
            int routerChangedForBack = routerBits != 32 && ((dirty & 0x40) == 0 || !composerImpl.h(router)) ? 0 : 1;
            Object backCached = composerImpl.K();
            if (routerChangedForBack != 0 || backCached == empty) {
                // The back callback is a d6 object built with router, the class router.auth.c and
                // the strings "back" and "back()V"; it is replaced only when the router test above
                // yields 1.
                d6 backReference = new d6(0, router, ru.evtatia.sdk.auth.router.auth.c.class, "back", "back()V", 0, 9);
                composerImpl.g0(backReference);
                backCached = backReference;
            }
            CallableRef onBackRef = (CallableRef) backCached;
            composerImpl.p(false);
            ru.evtatia.sdk.kassa.payments.api.a.D(state, navigator, onRetry, (Function0) onBackRef, composerImpl, 0);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ru.evtatia.sdk.auth.auxToken.presentation.f(tracker, router, changed, 2);
        }
    }

    /**
     * Draws one circular progress indicator in the theme's primary color, using the 12.0F, 48.0F
     * and 4.0F literals and the box scope object layout.b.a with Alignment.H. The dimens values
     * are read only for their null check.
     */
    public static final void LoadingIndicator(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-1882047619);
        androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
        // Group 0 is computed from the box scope object, not from an argument. (x & 3) == 2 holds
        // when bit 0 is clear and that group's low bit is set; for example, changed 0 with f
        // returning false gives 2.
        if ((((changed & 6) == 0 ? (composerImpl.f(boxScope) ? 4 : 2) | changed : changed) & 3) == 2
                && composerImpl.z()) {
            composerImpl.Q();
        } else {
            ThemeAccess.dimens(composerImpl).getClass();
            Modifier padded = androidx.compose.foundation.layout.a.n(ModifierCompanion.INSTANCE, 12.0F, 0.0F, 2);
            ThemeAccess.dimens(composerImpl).getClass();
            Modifier indicatorModifier = boxScope.a(androidx.compose.foundation.layout.d.m(padded, 48.0F), Alignment.H);
            ThemeAccess.dimens(composerImpl).getClass();
            ProgressIndicators.circular(indicatorModifier, ThemeAccess.colorScheme(composerImpl).theme.primary, 4.0F, 0L,
                    0, composerImpl, 0, 24);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new IntRestartLambda(changed, 28);
        }
    }

    /**
     * Renders a ButtonStyle.Colored container whose content lambda captures the resolved onClick,
     * second, first and idProviders. first and idProviders are null-checked; second may be null.
     */
    public static final void AuthActionButtonRow(Modifier modifier, String first, String second, List idProviders,
            Function0 onClick, boolean z, Composer composer, int changed, int defaults) {
        first.getClass();
        idProviders.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1008791851);
        // Group 0 (modifier) is forced to 6 whatever the caller passed, so modifier is never
        // checked; first, second and idProviders get the usual f or h checks.
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(first) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(second) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(idProviders) ? 2048 : 1024;
        }
        // Bit 0x10 of defaults marks onClick as not supplied. Its group is then set to 0x6000
        // without a check, and the body substitutes a remembered g(4) lambda, created only when
        // the slot reads EMPTY.
        int onClickDefault = defaults & 0x10;
        if (onClickDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(onClick) ? 16384 : 8192;
        }
        Modifier resultModifier;
        Function0 resultOnClick;
        // OR-ing in 0x30000 marks the z group as unchanged; 74898 is 2+16+128+1024+8192+65536, the
        // match value for six groups. A defaulted onClick (0x6000) also passes, because only bit
        // 13 of it lies in the mask.
        if (((dirty | 0x30000) & 0x12493) == 74898 && composerImpl.z()) {
            composerImpl.Q();
            resultModifier = modifier;
            resultOnClick = onClick;
        } else {
            if (onClickDefault != 0) {
                composerImpl.W(-346104956);
                Object cached = composerImpl.K();
                if (cached == ComposerSlots.EMPTY) {
                    cached = new ru.evtatia.sdk.auth.phone.enter.presentation.g(4);
                    composerImpl.g0(cached);
                }
                onClick = (Function0) cached;
                composerImpl.p(false);
            }
            // The content lambda receives the arguments in the order onClick, second, first,
            // idProviders; 54 is a fixed value.
            StyledContainers.styled(ButtonStyle.Colored, ComposeLambdaFactory.composableLambda(-1688393634,
                    new ru.evtatia.sdk.auth.auxToken.impl.c(onClick, second, first, idProviders), composerImpl),
                    composerImpl, 54);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // After the body runs, the restart lambda receives ModifierCompanion.INSTANCE and true
            // in place of the modifier and z arguments, while a skipped pass stores them as
            // passed; the resolved onClick is stored in both cases.
            z = true;
            resultOnClick = onClick;
            resultModifier = companion;
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ButtonRowRestartLambda(resultModifier, first, second, idProviders, resultOnClick, z,
                    changed, defaults);
        }
    }

    /**
     * Places title text inside a box that is padded, sized, clipped to DpValue.shape and
     * vertically aligned through VerticalAlignElement with Alignment.O. The box's own content
     * alignment is Alignment.A.
     */
    public static final void AuthSectionTitle(String title, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-1483310253);
        int dirty;
        if ((changed & 6) == 0) {
            // Group 0 is computed from RowScopeHolder.INSTANCE, so title occupies group 1 (0x70);
            // with changed 0 and both checks false, dirty is 18 and the body can be skipped.
            dirty = (composerImpl.f(RowScopeHolder.INSTANCE) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(title) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            ExceptionFactory.readDimens(composerImpl, composerImpl, composerImpl);
            Modifier padding = androidx.compose.foundation.layout.a.p(ModifierCompanion.INSTANCE, 0.0F, 8.0F, 16.0F,
                    8.0F, 1);
            ThemeAccess.dimens(composerImpl).getClass();
            // The clip follows the padding and sizing, so the shape applies to the sized box and
            // the vertical alignment element is added last.
            Modifier clipped = ModifierClip.clip(androidx.compose.foundation.layout.d.m(padding, 40.0F), DpValue.shape);
            HorizontalAlignment centerVertically = Alignment.O;
            Modifier aligned = clipped.j(new VerticalAlignElement(centerVertically));
            MeasurePolicy boxPolicy = BoxMeasurer.measurePolicy(Alignment.A, false);
            int keyHash = DrawableShape.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap locals = composerImpl.l();
            Modifier boxModifier = ModifierFactory.materialize(composerImpl, aligned);
            ComposeNodeConstructors constructors = ComposeNodeHolder.companion;
            constructors.getClass();
            ComposeNodeFactory constructor = ComposeNodeConstructors.constructor;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            ComposeNodeKey setKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(constructors, composerImpl,
                    boxPolicy, composerImpl, locals);
            if (composerImpl.S || !KeyEventUtils.areEqual(composerImpl.K(), keyHash)) {
                setNodeValue(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeNodeSetter.set(ComposeNodeConstructors.setModifier, composerImpl, boxModifier);
            // dirty >> 3 & 0xe moves title's bits into group 0 for TitleTexts.title, and 0x30
            // fixes group 1 for its second argument, which is null here.
            TitleTexts.title(title, null, ru.evtatia.sdk.auth.ui.compose.b.a_3, composerImpl,
                    dirty >> 3 & 0xe | 0x30, 1020);
            composerImpl.p(true);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new RazdelLambda(title, changed, 24);
        }
    }

    /**
     * Opens an alert dialog with the caller's message as the second argument and
     * auth_allow_access_dialog_message as the third, followed by the ok and cancel strings, then
     * the three callbacks. The first argument is null and the trailing 65 is fixed.
     */
    public static final void AllowAccessDialog(String message, Function0 onCancelClick, Function0 onConfirmClick,
            Function0 onDismiss, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(915218623);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(onCancelClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onConfirmClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            String text = AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_allow_access_dialog_message);
            String confirmText = AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_loading_social_account_dialog_ok);
            String cancelText = AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_loading_social_account_dialog_cancel);
            // Each callback group is lifted 18 bits to its argument position: onCancelClick 0x70
            // to 0x1c00000, onConfirmClick 0x380 to 0xe000000 and onDismiss 0x1c00 to 0x70000000.
            // message goes from 0xe to 0x70 by << 3, and 0x30000 fixes the group of the constant
            // true.
            int shifted = dirty << 18;
            ComposeNodeSetter.alertDialog(null, message, text, confirmText, cancelText, true, false, onCancelClick,
                    onConfirmClick, onDismiss, composerImpl,
                    dirty << 3 & 0x70 | 0x30000 | 0x1c00000 & shifted | 0xe000000 & shifted | shifted & 0x70000000, 65);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ScreenLambda((Object) message, onCancelClick, (Callback2) onConfirmClick,
                    (Callback2) onDismiss, changed, 27);
        }
    }

    /**
     * Builds a column containing a message screen with the ic_apply_m icon and the change-password
     * finish title and text but no action. A full-width primary button bound to onButtonClick
     * follows after the p(true).
     */
    public static final void ChangePasswordFinishScreen(Function0 onButtonClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1542612780);
        int dirty;
        if ((changed & 6) == 0) {
            // Group 0 is computed from HorizontalAlignFactory.INSTANCE, so onButtonClick sits in
            // group 1 (0x70), and 18 is the skip value.
            dirty = (composerImpl.f(HorizontalAlignFactory.INSTANCE) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(onButtonClick) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier modifier = ComposerHolder.contentModifier(companion);
            ColumnLayout columnPolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.top, Alignment.U,
                    composerImpl, 0);
            int keyHash = DrawableShape.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap locals = composerImpl.l();
            Modifier columnModifier = ModifierFactory.materialize(composerImpl, modifier);
            ComposeNodeConstructors constructors = ComposeNodeHolder.companion;
            constructors.getClass();
            ComposeNodeFactory constructor = ComposeNodeConstructors.constructor;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            ComposeNodeKey setKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(constructors, composerImpl,
                    columnPolicy, composerImpl, locals);
            if (composerImpl.S || !KeyEventUtils.areEqual(composerImpl.K(), keyHash)) {
                setNodeValue(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeNodeSetter.set(ComposeNodeConstructors.setModifier, composerImpl, columnModifier);
            FillElement fillMaxSize = androidx.compose.foundation.layout.d.c;
            String title = AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_change_password_finish_title);
            String text = AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_change_password_finish_text);
            Coroutines.messageScreen(fillMaxSize, Coroutines.painterResource(ru.evtatia.sdk.auth.e.ic_apply_m,
                    composerImpl, 0), title, text, null, false, false, null, composerImpl, 6, 240);
            composerImpl.p(true);
            // localDimens is read three times, each inside its own W(-943981937)/p(false) pair,
            // and each value is only null-checked; the button's 16.0F padding values are literals.
            composerImpl.W(-943981937);
            CompositionLocalKey dimensLocal = ThemeLocals.localDimens;
            Dimens firstDimens = (Dimens) composerImpl.j(dimensLocal);
            composerImpl.p(false);
            firstDimens.getClass();
            composerImpl.W(-943981937);
            Dimens secondDimens = (Dimens) composerImpl.j(dimensLocal);
            composerImpl.p(false);
            secondDimens.getClass();
            composerImpl.W(-943981937);
            Dimens thirdDimens = (Dimens) composerImpl.j(dimensLocal);
            composerImpl.p(false);
            thirdDimens.getClass();
            Modifier buttonModifier = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.a.p(
                    companion, 16.0F, 0.0F, 16.0F, 16.0F, 2), 1.0F);
            // 0xe000 & dirty << 9 moves onButtonClick's group from 0x70 to 0xe000, the same
            // position QrAuthInfoScreen uses for its button callbacks.
            Buttons.primaryButton(AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_change_password_finish_button), onButtonClick, buttonModifier, false,
                    false, composerImpl, 0xe000 & dirty << 9, 12);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new IntFunctionLambda(changed, 16, onButtonClick);
        }
    }

    /**
     * Shows an alert dialog built entirely from the change-phone confirmation strings (title,
     * text, accept, decline); onAcceptClick and onCancelClick are the only inputs and both are
     * null-checked.
     */
    public static final void ChangePhoneConfirmDialog(Function0 onAcceptClick, Function0 onCancelClick,
            Composer composer, int changed) {
        onAcceptClick.getClass();
        onCancelClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-2034230075);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(onAcceptClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(onCancelClick) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            // onAcceptClick goes to the eighth argument and onCancelClick to the tenth, with null
            // in the ninth. The flags follow that layout: onAcceptClick's group 0xe moves by << 21
            // to 0x1c00000, and onCancelClick's 0x70 moves by << 24 to 0x70000000.
            ComposeNodeSetter.alertDialog(null, AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_change_phone_confirmation_dialog_title),
                    AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_change_phone_confirmation_dialog_text),
                    AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_change_phone_confirmation_dialog_accept),
                    AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_change_phone_confirmation_dialog_decline), false, false,
                    onAcceptClick, null, onCancelClick, composerImpl,
                    dirty << 21 & 0x1c00000 | dirty << 24 & 0x70000000, 353);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ru.evtatia.sdk.auth.login.presentation.a(onAcceptClick, onCancelClick, changed, 3);
        }
    }

    /**
     * Opens an alert dialog with the allow-access title and message and the negative and positive
     * action strings in positions four and five, followed by the three callbacks; none of the
     * callbacks is null-checked.
     */
    public static final void AllowAccessDialogWithActions(Function0 onCancelClick, Function0 onConfirmClick,
            Function0 onDismiss, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-649226408);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(onCancelClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(onConfirmClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            String title = AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_allow_access_dialog_title);
            String text = AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_allow_access_dialog_message);
            String negativeText = AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_allow_access_dialog_negative_action);
            String positiveText = AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_allow_access_dialog_positive_action);
            // Shifting by 21 lifts onCancelClick from 0xe to 0x1c00000, onConfirmClick from 0x70
            // to 0xe000000 and onDismiss from 0x380 to 0x70000000; 0x30000 fixes the group of the
            // constant true.
            int shifted = dirty << 21;
            ComposeNodeSetter.alertDialog(null, title, text, negativeText, positiveText, true, false, onCancelClick,
                    onConfirmClick, onDismiss, composerImpl,
                    0x1c00000 & shifted | 0x30000 | 0xe000000 & shifted | shifted & 0x70000000, 65);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new DialogRestartLambda(onCancelClick, onConfirmClick, onDismiss, changed, 1);
        }
    }

    /**
     * Wraps a remembered navigation controller in router.auth.a together with router and activity,
     * and passes it to ModifierClip.navHost with an AuthRoute$AuthLoading start destination, four
     * animation values and a NavGraphBuilderLambda. A back handler routes back presses through
     * crypt.a bound to the same wrapper. router and errorMessageResolver are not null-checked.
     */
    public static final void AuthNavHost(ru.evtatia.sdk.auth.api.di.auth.a component, Config config,
            ResultData resultData, RemoteConfig remoteConfig, ru.evtatia.sdk.auth.router.auth.b router,
            j errorMessageResolver, Composer composer, int changed) {
        component.getClass();
        config.getClass();
        resultData.getClass();
        remoteConfig.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(46689391);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(component) : composerImpl.h(component)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(config) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(resultData) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(remoteConfig) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= ((0x8000 & changed) == 0 ? composerImpl.f(router) : composerImpl.h(router)) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.h(errorMessageResolver) ? 131072 : 65536;
        }
        if ((0x12493 & dirty) == 74898 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b_2);
            Activity activity = (Activity) composerImpl.j(ActivityLocals.localActivity);
            // navController is the value of ByteReader.rememberController with no navigators.
            // authRouter is a new object on every pass and is checked with f in both remember
            // conditions below.
            Context2 navController = ByteReader.rememberController(new NavigatorType[0], composerImpl);
            ru.evtatia.sdk.auth.router.auth.a authRouter = new ru.evtatia.sdk.auth.router.auth.a(navController, router,
                    activity);
            // The start destination is also a new AuthRoute$AuthLoading(false, false, 3, null) on
            // every pass.
            AuthRoute$AuthLoading startDestination = new AuthRoute$AuthLoading(false, false, 3, null);
            composerImpl.W(725136931);
            // The graph builder is rebuilt when remoteConfig's group reads 2048, when component's
            // group reads 4 (or bit 3 is set and h reports a change), or when any other check
            // reports a change. router enters this test only through authRouter.
            boolean builderInvalid = (dirty & 0x1c00) == 2048 | (((dirty & 0xe) == 4
                    || (dirty & 8) != 0 && composerImpl.h(component)) | composerImpl.h(config)
                    | composerImpl.h(resultData) | composerImpl.h(errorMessageResolver) | composerImpl.f(authRouter)
                    | composerImpl.h(navController)) | composerImpl.h(context) | composerImpl.h(activity);
            Object builderCached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            if (builderInvalid || builderCached == empty) {
                NavGraphBuilderLambda graph = new NavGraphBuilderLambda(config, resultData, errorMessageResolver,
                        authRouter, component, navController, remoteConfig, context, activity);
                composerImpl.g0(graph);
                builderCached = graph;
            }
            Action graphBuilder = (Action) builderCached;
            composerImpl.p(false);
            // The four router.animation.a values are passed in order a, b, c, d, and the
            // remembered graph builder comes last before the composer; the two trailing integers
            // are fixed.
            ModifierClip.navHost(navController, startDestination, null, null, null,
                    ru.evtatia.sdk.auth.router.animation.a.a, ru.evtatia.sdk.auth.router.animation.a.b,
                    ru.evtatia.sdk.auth.router.animation.a.c, ru.evtatia.sdk.auth.router.animation.a.d, graphBuilder,
                    composerImpl, 920125440, 1084);
            composerImpl.W(725565812);
            boolean backInvalid = composerImpl.h(navController) | composerImpl.h(activity) | composerImpl.f(authRouter);
            Object backCached = composerImpl.K();
            if (backInvalid || backCached == empty) {
                // Back presses go to crypt.a(authRouter, 4), rebuilt when navController, activity
                // or authRouter reports a change; the back handler is installed after navHost.
                backCached = new ru.evtatia.sdk.auth.api.crypt.a(authRouter, 4);
                composerImpl.g0(backCached);
            }
            Function0 onBack = (Function0) backCached;
            composerImpl.p(false);
            BackHandlers.backHandler(onBack, false, composerImpl, 0, 1);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ComposeScreenLambda2(component, config, resultData, remoteConfig, router,
                    errorMessageResolver, changed, 11);
        }
    }

    /**
     * Builds an outer full-size column and an inner column weighted to 1.0F holding the
     * finishing-failure title and state.b as the message. An optional support button and a primary
     * reset button bound to onResetFlowClick come after the inner column.
     */
    public static final void FinishingFailureScreen(ru.evtatia.sdk.auth.finishing.failure.presentation.c state,
            Function0 onSupportClick, Function0 onResetFlowClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-469560699);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(onSupportClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onResetFlowClick) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            FillElement fillMaxSize = androidx.compose.foundation.layout.d.c;
            VerticalAlignment centerHorizontally = Alignment.U;
            ArrangementSpec top = AlignmentSpec.top;
            ColumnLayout columnPolicy = ColumnMeasurer.columnMeasurePolicy(top, centerHorizontally, composerImpl, 0);
            int keyHash = DrawableShape.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap locals = composerImpl.l();
            Modifier columnModifier = ModifierFactory.materialize(composerImpl, fillMaxSize);
            ComposeNodeConstructors constructors = ComposeNodeHolder.companion;
            constructors.getClass();
            ComposeNodeFactory constructor = ComposeNodeConstructors.constructor;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            ComposeNodeKey setKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(constructors, composerImpl,
                    columnPolicy, composerImpl, locals);
            if (composerImpl.S || !KeyEventUtils.areEqual(composerImpl.K(), keyHash)) {
                setNodeValue(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeNodeKey setModifier = ComposeNodeConstructors.setModifier;
            // setModifierAndWeight writes the outer column's modifier through setModifier and
            // returns a LayoutWeightElement built with 1.0F and true, which becomes the inner
            // column's modifier.
            LayoutWeightElement weight = MessageFormatter.setModifierAndWeight(composerImpl, columnModifier, setModifier,
                    1.0F, true);
            ColumnLayout innerPolicy = ColumnMeasurer.columnMeasurePolicy(top, centerHorizontally, composerImpl, 0);
            int innerKeyHash = DrawableShape.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap innerLocals = composerImpl.l();
            Modifier innerModifier = ModifierFactory.materialize(composerImpl, weight);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            ComposeNodeKey setInnerKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(constructors,
                    composerImpl, innerPolicy, composerImpl, innerLocals);
            if (composerImpl.S || !KeyEventUtils.areEqual(composerImpl.K(), innerKeyHash)) {
                setNodeValue(innerKeyHash, composerImpl, innerKeyHash, setInnerKeyHash);
            }
            ComposeNodeSetter.set(setModifier, composerImpl, innerModifier);
            ThemeAccess.dimens(composerImpl).getClass();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier titleModifier = androidx.compose.foundation.layout.a.n(companion, 16.0F, 0.0F, 2);
            Texts.text(AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_finishing_failure_title),
                    titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    ThemeAccess.typography(composerImpl).headline, composerImpl, 0, 0, 65532);
            ExceptionFactory.readDimens(composerImpl, composerImpl, composerImpl);
            Modifier messageModifier = androidx.compose.foundation.layout.a.p(companion, 16.0F, 16.0F, 16.0F, 0.0F, 8);
            Texts.text(state.b, messageModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    TextStyle2.copy(ThemeAccess.typography(composerImpl).body,
                    ThemeAccess.colorScheme(composerImpl).text.secondary, 0L, null, null, 0L, 0L, null, null, 16777214),
                    composerImpl, 0, 0, 65532);
            composerImpl.p(true);
            composerImpl.W(-532814744);
            // The support button exists only when state.a is true; the W(-532814744)/p(false) pair
            // wraps the check whether or not the button is drawn.
            if (state.a) {
                Modifier supportWidth = androidx.compose.foundation.layout.d.c(companion, 1.0F);
                ExceptionFactory.readDimens(composerImpl, composerImpl, composerImpl);
                Modifier supportModifier = androidx.compose.foundation.layout.a.p(supportWidth, 16.0F, 16.0F, 16.0F,
                        0.0F, 8);
                // dirty << 9 & 0xe000 moves onSupportClick from group 1 (0x70) to 0xe000, and the
                // primary button below shifts onResetFlowClick from group 2 (0x380) by << 6 to the
                // same 0xe000.
                Buttons.secondaryButton(AnimationUtils2.stringResource(composerImpl,
                        ru.evtatia.sdk.auth.f.auth_finishing_failure_support_button), onSupportClick, supportModifier,
                        false, false, composerImpl, dirty << 9 & 0xe000, 12);
            }
            composerImpl.p(false);
            Modifier buttonWidth = androidx.compose.foundation.layout.d.c(companion, 1.0F);
            ThemeAccess.dimens(composerImpl).getClass();
            Modifier buttonModifier = androidx.compose.foundation.layout.a.l(buttonWidth, 16.0F);
            Buttons.primaryButton(AnimationUtils2.stringResource(composerImpl,
                    ru.evtatia.sdk.auth.f.auth_finishing_failure_button), onResetFlowClick, buttonModifier, false,
                    false, composerImpl, dirty << 6 & 0xe000, 12);
            composerImpl.p(true);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new RecomposeLambda(state, onSupportClick, onResetFlowClick, changed, 9);
        }
    }

    /**
     * Null-checks all five arguments and drives the navigation collector from navigator. It builds
     * a Scaffold whose top bar calls onDismiss and whose content lambda is finishing.failure
     * b(state, onSolveProblemClick, onResetFlowClick, 0). LoadingFailureRoute has the same
     * structure with tag 1 and its own state type.
     */
    public static final void FinishingFailureRoute(ru.evtatia.sdk.auth.finishing.failure.presentation.e state,
            AuthNavigator navigator, Function0 onSolveProblemClick, Function0 onResetFlowClick, Function0 onDismiss,
            Composer composer, int changed) {
        state.getClass();
        navigator.getClass();
        onSolveProblemClick.getClass();
        onResetFlowClick.getClass();
        onDismiss.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-173410857);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(state) : composerImpl.h(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(navigator) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onSolveProblemClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onResetFlowClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            composerImpl.W(-843607862);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            NotificationHostState hostState = (NotificationHostState) (cached == empty ? rememberState(composerImpl)
                    : cached);
            NotificationController controller = ru.evtatia.sdk.kassa.payments.api.a.a(composerImpl, hostState,
                    composerImpl, -843604290);
            boolean controllerChanged = composerImpl.h(controller);
            Object effect = composerImpl.K();
            if (controllerChanged || effect == empty) {
                effect = new ru.evtatia.sdk.auth.acceptTerms.presentation.b(controller, null, 4);
                composerImpl.g0(effect);
            }
            SuspendFunction2 navigationEffect = (SuspendFunction2) effect;
            composerImpl.p(false);
            // As in the other screens, navigator's group moves from 0x70 to 0xe for
            // launchedEffect.
            ComposeEffects.launchedEffect(navigator, navigationEffect, composerImpl, dirty >> 3 & 0xe);
            Modifier modifier = CodingUtils.screenModifier(ModifierCompanion.INSTANCE);
            ComposableLambda topBar = ComposeLambdaFactory.composableLambda(-510883620,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.c(3, onDismiss), composerImpl);
            ComposableLambda snackbarHost = ComposeLambdaFactory.composableLambda(-1150394160,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.d(hostState, controller, 4), composerImpl);
            composerImpl.W(688974506);
            AppTheme theme = (AppTheme) composerImpl.j(ThemeLocals.localColors);
            composerImpl.p(false);
            Scaffolds.scaffold(modifier, null, topBar, null, snackbarHost, null, 0, false, null, 0.0F, 0L, 0L, 0L,
                    theme.colors.background, 0L,
                    ComposeLambdaFactory.composableLambda(768185365,
                    new ru.evtatia.sdk.auth.finishing.failure.presentation.b(state, onSolveProblemClick,
                    onResetFlowClick, 0), composerImpl), composerImpl, 24960, 98282);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ComposeLambda3((Object) state, (Object) navigator, onSolveProblemClick,
                    onResetFlowClick, (Callback2) onDismiss, changed, 20);
        }
    }

    /**
     * state.b chooses the layout. True shows auth_oauth_failure_title with
     * auth_oauth_failure_action bound to onSolveProblemClick; false shows no title and a try-again
     * action bound to onRetryClick. state.a is the message either way.
     */
    public static final void LoadingFailureContent(ru.evtatia.sdk.auth.loading.presentation.e state,
            Function0 onSolveProblemClick, Function0 onRetryClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1026697);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(onSolveProblemClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onRetryClick) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerImpl.z()) {
            composerImpl.Q();
        } else if (state.b) {
            // In this branch, dirty << 18 & 0x1c00000 moves onSolveProblemClick from group 1 to
            // group 7, and 6 fixes group 0 for the FillElement modifier.
            composerImpl.W(934774749);
            Coroutines.messageScreen(androidx.compose.foundation.layout.d.c,
                    Coroutines.painterResource(ru.evtatia.sdk.auth.e.ic_close_m, composerImpl, 0),
                    AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_oauth_failure_title),
                    state.a,
                    AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_oauth_failure_action),
                    false, false, onSolveProblemClick, composerImpl, dirty << 18 & 0x1c00000 | 6, 96);
            composerImpl.p(false);
        } else {
            composerImpl.W(935143432);
            // In this branch, onRetryClick sits in group 2 (0x380), so it needs only << 15 to
            // reach the same 0x1c00000; the trailing 100 differs from the 96 above, where a title
            // is passed.
            Coroutines.messageScreen(androidx.compose.foundation.layout.d.c,
                    Coroutines.painterResource(ru.evtatia.sdk.auth.e.ic_close_m, composerImpl, 0), null, state.a,
                    AnimationUtils2.stringResource(composerImpl, ru.evtatia.sdk.auth.f.auth_action_try_again), false,
                    false, onRetryClick, composerImpl, dirty << 15 & 0x1c00000 | 6, 100);
            composerImpl.p(false);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new RecomposeLambda(state, onSolveProblemClick, onRetryClick, changed, 12);
        }
    }

    /**
     * Same structure as FinishingFailureRoute: all five arguments are null-checked, the top bar
     * calls onDismiss, and the content lambda is finishing.failure b(state, onSolveProblemClick,
     * onResetFlowClick, 1).
     */
    public static final void LoadingFailureRoute(ru.evtatia.sdk.auth.loading.presentation.g state,
            AuthNavigator navigator, Function0 onSolveProblemClick, Function0 onResetFlowClick, Function0 onDismiss,
            Composer composer, int changed) {
        state.getClass();
        navigator.getClass();
        onSolveProblemClick.getClass();
        onResetFlowClick.getClass();
        onDismiss.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(390496711);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(state) : composerImpl.h(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(navigator) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onSolveProblemClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onResetFlowClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            composerImpl.W(-2042143468);
            Object cached = composerImpl.K();
            ListOf empty = ComposerSlots.EMPTY;
            NotificationHostState hostState = (NotificationHostState) (cached == empty ? rememberState(composerImpl)
                    : cached);
            NotificationController controller = ru.evtatia.sdk.kassa.payments.api.a.a(composerImpl, hostState,
                    composerImpl, -2042139896);
            boolean controllerChanged = composerImpl.h(controller);
            Object effect = composerImpl.K();
            if (controllerChanged || effect == empty) {
                effect = new ru.evtatia.sdk.auth.acceptTerms.presentation.b(controller, null, 6);
                composerImpl.g0(effect);
            }
            SuspendFunction2 navigationEffect = (SuspendFunction2) effect;
            composerImpl.p(false);
            ComposeEffects.launchedEffect(navigator, navigationEffect, composerImpl, dirty >> 3 & 0xe);
            Modifier modifier = CodingUtils.screenModifier(ModifierCompanion.INSTANCE);
            ComposableLambda topBar = ComposeLambdaFactory.composableLambda(594643874,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.c(5, onDismiss), composerImpl);
            ComposableLambda snackbarHost = ComposeLambdaFactory.composableLambda(1973336878,
                    new ru.evtatia.sdk.auth.acceptTerms.presentation.d(hostState, controller, 6), composerImpl);
            composerImpl.W(688974506);
            AppTheme theme = (AppTheme) composerImpl.j(ThemeLocals.localColors);
            composerImpl.p(false);
            Scaffolds.scaffold(modifier, null, topBar, null, snackbarHost, null, 0, false, null, 0.0F, 0L, 0L, 0L,
                    theme.colors.background, 0L,
                    ComposeLambdaFactory.composableLambda(-1362297655,
                    new ru.evtatia.sdk.auth.finishing.failure.presentation.b(state, onSolveProblemClick,
                    onResetFlowClick, 1), composerImpl), composerImpl, 24960, 98282);
        }
        ScopeUpdater scope = composerImpl.r();
        if (scope != null) {
            scope.updateBlock = new ComposeLambda3((Object) state, (Object) navigator, onSolveProblemClick,
                    onResetFlowClick, (Callback2) onDismiss, changed, 21);
        }
    }

    /**
     * Used when pinning is not in effect, this returns the first X509TrustManager the platform's
     * default TrustManagerFactory offers.
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Reached only when the factory returns no X509TrustManager; the IllegalStateException
        // then leaves buildHttpClient through sneakyThrow.
        throw new IllegalStateException("No X509TrustManager available");
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites, T is inferred as RuntimeException and the cast to T is erased, so the
        // original Throwable is thrown as is. The declared return type lets callers write throw
        // sneakyThrow(...), and the method itself never returns.
        throw (T) thrown;
    }
}
