/*
 * Composes four auth destinations: QR auth info for kind 0, account selection for kind 1,
 * finishing success for kind 2 and OAuth not found for any other kind. Each branch decodes its
 * route arguments from the back stack entry once and remembers them. It then builds a factory from
 * the dependency container, gets or creates a ProgressTracker under a fixed key from the current
 * ViewModelStoreOwner, remembers callbacks keyed on what they capture, and calls the screen
 * content. The three untyped fields change meaning by kind and are cast per branch. A branch
 * returns Unit, or null when no owner is present.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import android.app.Activity;
import android.os.Parcelable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import core.AccountInteractor;
import app.core.ListenerErrorHelper;
import core.RepositoryModule;

import com.vk.push.core.feature.h;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.acceptTerms.impl.i;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthFinishingSuccess;
import ru.evtatia.sdk.auth.router.AuthRoute$OauthNotFound;
import ru.evtatia.sdk.auth.router.AuthRoute$SelectAccount;
import ru.evtatia.sdk.auth.t;
import ru.evtatia.sdk.auth.utils.j;
import ru.evtatia.sdk.yooprofiler.YooProfiler;

import unnamed.AnimatedContentScope;
import unnamed.CollectionFactory;
import unnamed.ComposerImpl;
import unnamed.Composers;
import unnamed.Function1;
import unnamed.Function2;
import unnamed.Function4;
import unnamed.ItemTreeBuilder;
import unnamed.KotlinFunction;
import unnamed.KotlinUnit;
import unnamed.Lazy;
import unnamed.NavBackStackEntry;
import unnamed.NavHostController;
import unnamed.ProgressTracker;
import unnamed.TypeRegistry;

/** Composable destinations of the auth graphs; {@code kind} selects the screen. */
public final class QrAuthScreens implements Function4 {

    /**
     * Only the first constructor pins this to 2; the second accepts any value, and every value
     * other than 0, 1 and 2 renders OauthNotFound.
     */
    public final int kind;
    /**
     * Holds a Config for kinds 0 and 1, an auth router for kind 2 and a RemoteConfig for the
     * default branch.
     */
    public final Object router;
    /**
     * Passed unchanged to every screen's content call.
     */
    public final j helper;
    /**
     * Holds the NavHostController for kind 0, an account router for kind 1, the Activity for kind
     * 2 and an auth router for the default branch.
     */
    public final Object dependency;
    /**
     * Holds the container each branch builds its factory from: a sign-in object for kind 0, an
     * account container for kind 1, and an auth container for kind 2 and the default branch.
     */
    public final Object di;

    /**
     * Fixes kind 2, finishing success: the auth router goes into router and the Activity into
     * dependency, which matches the casts in that branch.
     */
    public QrAuthScreens(j helper, ru.evtatia.sdk.auth.router.auth.a router, Activity activity, ru.evtatia.sdk.auth.api.di.auth.a di) {
        this.kind = 2;
        this.helper = helper;
        this.router = router;
        this.dependency = activity;
        this.di = di;
    }

    @Override
    public final Object invoke(Object scopeArg, Object navArgs, Object composer, Object changed) {
        int kind = this.kind;
        KotlinUnit defaultValue = KotlinUnit.INSTANCE;
        // Mind the local names: dependencies reads the dependency field and dep_helper reads the
        // router field, so check which field a cast draws from.
        Object dependencies = this.dependency;
        Object dep_helper = this.router;
        Object screenDependencies = this.di;
        // The sentinel that rememberedValue returns before anything is stored at a position.
        CollectionFactory empty = Composers.EMPTY;
        switch (kind) {
            case 0:
                {
                    NavBackStackEntry entry = (NavBackStackEntry) navArgs;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    NavHostController navController = (NavHostController) dependencies;
                    // Each remember site opens its own replace group with its own key, and every
                    // start is matched by end(false) before the next group opens.
                    composerImpl.startReplaceGroup(447066233);
                    Object next = composerImpl.rememberedValue();
                    // On the first composition the decoded AuthInfo is cached, so later
                    // recompositions skip decoding.
                    if (next == empty) {
                        next = (QrAuthRoute$AuthInfo) ItemTreeBuilder.readNavArgs(entry, TypeRegistry.factory.getKotlinClass(QrAuthRoute$AuthInfo.class));
                        composerImpl.updateRememberedValue(next);
                    }
                    QrAuthRoute$AuthInfo authInfo = (QrAuthRoute$AuthInfo) next;
                    composerImpl.end(false);
                    ru.evtatia.sdk.auth.api.signIn.f signIn = (ru.evtatia.sdk.auth.api.signIn.f) screenDependencies;
                    composerImpl.startReplaceGroup(1313786874);
                    // The model's lifetime follows the store of whichever owner the composition
                    // local supplies here.
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (owner != null) {
                        ViewModelStore viewModelStore = owner.getViewModelStore();
                        ru.evtatia.sdk.auth.api.signIn.a signInApi = signIn.a_3;
                        String signInValue = signIn.b;
                        // A new sign-in object is assembled from the injected one's two fields and
                        // wrapped in two factory layers before it reaches the provider.
                        ru.evtatia.sdk.auth.api.signIn.f signInCopy = new ru.evtatia.sdk.auth.api.signIn.f(signInApi, signInValue);
                        ru.evtatia.sdk.auth.nickname.impl.d innerFactory = new ru.evtatia.sdk.auth.nickname.impl.d(signInCopy, 1);
                        ru.evtatia.sdk.auth.auxToken.impl.g factory = new ru.evtatia.sdk.auth.auxToken.impl.g(innerFactory, 2);
                        // The factory is asked to create a model only when the store holds none
                        // under "QrAuthInfo"; otherwise the existing one is returned.
                        ViewModel model = new ViewModelProvider(viewModelStore, factory, null, 4, null)
                                .get("QrAuthInfo", ProgressTracker.class);
                        composerImpl.end(false);
                        ProgressTracker viewModel = (ProgressTracker) model;
                        Config config = (Config) dep_helper;
                        composerImpl.startReplaceGroup(447080621);
                        // The failure handler is rebuilt on first composition or when
                        // navController differs from the one seen last time, so it does not keep
                        // an old controller.
                        boolean failureChanged = composerImpl.changed(navController);
                        Object failureHandler = composerImpl.rememberedValue();
                        if (failureChanged || failureHandler == empty) {
                            // Kind 0 of QrAuthRouteHandler navigates to the failure route with the
                            // Failure the screen passes.
                            failureHandler = new QrAuthRouteHandler(navController, 0);
                            composerImpl.updateRememberedValue(failureHandler);
                        }
                        Function1 onFailure = (Function1) failureHandler;
                        composerImpl.end(false);
                        composerImpl.startReplaceGroup(447088697);
                        boolean successChanged = composerImpl.changed(navController);
                        Object successHandler = composerImpl.rememberedValue();
                        if (successChanged || successHandler == empty) {
                            // Kind 0 of QrAuthCallbacks navigates to the QR auth success route.
                            successHandler = new QrAuthCallbacks(navController, 0);
                            composerImpl.updateRememberedValue(successHandler);
                        }
                        Function0 onSuccess = (Function0) successHandler;
                        composerImpl.end(false);
                        // The content receives the decoded AuthInfo, the Config from the router
                        // field, the helper and both remembered callbacks.
                        com.vk.push.core.remote.config.omicron.segment.a.i(viewModel, authInfo, config, this.helper, onFailure, onSuccess,
                                composerImpl, 48);
                    } else {
                        ListenerErrorHelper.throwIllegalState("CompositionLocal LocalViewModelStoreOwner not present");
                        // Replaces the Unit result, so the branch returns null when no owner
                        // exists.
                        defaultValue = null;
                    }
                    return defaultValue;
                }
            case 1:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) navArgs;
                    ru.evtatia.sdk.kassa.payments.api.a.l((Number) changed, scope, entry);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(2015321488);
                    Object next = composerImpl.rememberedValue();
                    if (next == empty) {
                        // Decoded once per composition position, like the route arguments in the
                        // other branches.
                        next = (AuthRoute$SelectAccount) ItemTreeBuilder.readNavArgs(entry, TypeRegistry.factory.getKotlinClass(AuthRoute$SelectAccount.class));
                        composerImpl.updateRememberedValue(next);
                    }
                    AuthRoute$SelectAccount selectAccount = (AuthRoute$SelectAccount) next;
                    composerImpl.end(false);
                    ru.evtatia.sdk.auth.api.di.account.b accountDi = (ru.evtatia.sdk.auth.api.di.account.b) screenDependencies;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (owner != null) {
                        ViewModelStore viewModelStore = owner.getViewModelStore();
                        // All of these values come from the account container; the primary source
                        // is built here rather than taken from it.
                        ru.evtatia.sdk.auth.phone.confirm.di.a phoneConfirm = accountDi.w;
                        Boolean flag = accountDi.h;
                        ru.evtatia.sdk.auth.api.d apiConfig = accountDi.f;
                        ru.evtatia.sdk.auth.api.serverTime.b serverTime = accountDi.g;
                        // createSource receives the boxed flag; the flag is unboxed further down,
                        // where a null value would throw NullPointerException.
                        com.vk.push.core.data.source.a primarySource = RepositoryModule.createSource(accountDi.v, apiConfig, serverTime, flag, accountDi.d);
                        com.vk.push.core.data.source.a secondarySource = accountDi.c();
                        ru.evtatia.sdk.auth.api.enrollment.a enrollment = accountDi.x;
                        boolean flagValue = flag;
                        // The interactor combines this feature with both sources and the server
                        // time from the same container.
                        h feature = new h(15, enrollment, new ru.evtatia.sdk.auth.api.cryptogramAuth.d(flagValue, apiConfig, serverTime, 3));
                        AccountInteractor interactor = new AccountInteractor(feature, primarySource, secondarySource, serverTime);
                        AnalyticsLogger analyticsLogger = accountDi.i;
                        // Analytics is optional: a null logger gives a null wrapper, which the
                        // factory receives as it is.
                        ru.evtatia.sdk.auth.acceptTerms.impl.b analytics = analyticsLogger != null
                                ? new ru.evtatia.sdk.auth.acceptTerms.impl.b(analyticsLogger, 9) : null;
                        i factory = new i(12, interactor, analytics);
                        ViewModel model = new ViewModelProvider(viewModelStore, factory, null, 4, null)
                                .get("SelectAccount", ProgressTracker.class);
                        composerImpl.end(false);
                        ProgressTracker viewModel = (ProgressTracker) model;
                        // Kind 1 reads its Config from the router field and the account router
                        // from the dependency field.
                        Config config = (Config) dep_helper;
                        ru.evtatia.sdk.auth.router.account.b accountRouter = (ru.evtatia.sdk.auth.router.account.b) dependencies;
                        ru.evtatia.sdk.auth.select.presentation.e.a(viewModel, selectAccount, config, this.helper, accountRouter, composerImpl, 0);
                    } else {
                        ListenerErrorHelper.throwIllegalState("CompositionLocal LocalViewModelStoreOwner not present");
                        defaultValue = null;
                    }
                    return defaultValue;
                }
            case 2:
                {
                    NavBackStackEntry entry = (NavBackStackEntry) navArgs;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    Activity activity = (Activity) dependencies;
                    composerImpl.startReplaceGroup(1083264846);
                    Object next = composerImpl.rememberedValue();
                    if (next == empty) {
                        next = (AuthRoute$AuthFinishingSuccess) ItemTreeBuilder.readNavArgs(entry, TypeRegistry.factory.getKotlinClass(AuthRoute$AuthFinishingSuccess.class));
                        composerImpl.updateRememberedValue(next);
                    }
                    AuthRoute$AuthFinishingSuccess finishingSuccess = (AuthRoute$AuthFinishingSuccess) next;
                    // Ends the group around the remembered arguments before the owner lookup opens
                    // its own group.
                    composerImpl.end(false);
                    ru.evtatia.sdk.auth.api.di.auth.a authDi = (ru.evtatia.sdk.auth.api.di.auth.a) screenDependencies;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (owner != null) {
                        ViewModelStore viewModelStore = owner.getViewModelStore();
                        RepositoryModule repositoryModule = authDi.x;
                        // The feature and both data sources come from the auth container's
                        // methods, the same calls the default branch makes.
                        h feature = authDi.a();
                        com.vk.push.core.data.source.a primarySource = authDi.b();
                        com.vk.push.core.data.source.a secondarySource = authDi.d();
                        ru.evtatia.sdk.auth.api.account.a accountApi = authDi.y;
                        YooProfiler profiler = authDi.j;
                        // An account repository is built fresh from the container's account API
                        // and profiler and goes into the success factory.
                        ru.evtatia.sdk.auth.api.account.h accountRepository = new ru.evtatia.sdk.auth.api.account.h(accountApi, profiler);
                        Lazy lazyConfig = authDi.g;
                        ResultData resultData = authDi.k;
                        ru.evtatia.sdk.auth.finishing.success.impl.i successFactory = new ru.evtatia.sdk.auth.finishing.success.impl.i(feature,
                                primarySource, secondarySource, accountRepository, (Config) lazyConfig.getValue(), resultData);
                        AnalyticsLogger analyticsLogger = authDi.o_2;
                        ru.evtatia.sdk.auth.acceptTerms.impl.b analytics = analyticsLogger != null
                                ? new ru.evtatia.sdk.auth.acceptTerms.impl.b(analyticsLogger, 3) : null;
                        i factory = new i(3, successFactory, analytics);
                        // The key "AuthFinishingSuccess" ties the model to the owner's store, so
                        // the same owner gets back the same instance.
                        ViewModel model = new ViewModelProvider(viewModelStore, factory, null, 4, null)
                                .get("AuthFinishingSuccess", ProgressTracker.class);
                        composerImpl.end(false);
                        ProgressTracker viewModel = (ProgressTracker) model;
                        ru.evtatia.sdk.auth.router.auth.a authRouter = (ru.evtatia.sdk.auth.router.auth.a) dep_helper;
                        composerImpl.startReplaceGroup(1083281439);
                        // Both activity callbacks are remembered and rebuilt only on first
                        // composition or when the Activity instance changes.
                        boolean finishChanged = composerImpl.changed(activity);
                        Object finishHandler = composerImpl.rememberedValue();
                        if (finishChanged || finishHandler == empty) {
                            finishHandler = new ru.evtatia.sdk.auth.router.auth.d(activity);
                            composerImpl.updateRememberedValue(finishHandler);
                        }
                        KotlinFunction finishFunction = (KotlinFunction) finishHandler;
                        composerImpl.end(false);
                        // The remembered object is used as a two-argument function; if it did not
                        // implement Function2, this cast would throw ClassCastException.
                        Function2 onFinish = (Function2) finishFunction;
                        composerImpl.startReplaceGroup(1083283007);
                        boolean closeChanged = composerImpl.changed(activity);
                        Object closeHandler = composerImpl.rememberedValue();
                        if (closeChanged || closeHandler == empty) {
                            closeHandler = new ru.evtatia.sdk.auth.password.finish.presentation.c(activity, 1);
                            composerImpl.updateRememberedValue(closeHandler);
                        }
                        Function0 onClose = (Function0) closeHandler;
                        composerImpl.end(false);
                        // The content receives the remembered finish and close callbacks, the auth
                        // router from the router field, and the shared helper.
                        ru.evtatia.sdk.kassa.payments.api.a.h(viewModel, finishingSuccess, this.helper, authRouter, onFinish, onClose, composerImpl, 0);
                    } else {
                        ListenerErrorHelper.throwIllegalState("CompositionLocal LocalViewModelStoreOwner not present");
                        defaultValue = null;
                    }
                    return defaultValue;
                }
            default:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) navArgs;
                    ru.evtatia.sdk.kassa.payments.api.a.l((Number) changed, scope, entry);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(1083348846);
                    Object next = composerImpl.rememberedValue();
                    if (next == empty) {
                        next = (AuthRoute$OauthNotFound) ItemTreeBuilder.readNavArgs(entry, TypeRegistry.factory.getKotlinClass(AuthRoute$OauthNotFound.class));
                        composerImpl.updateRememberedValue(next);
                    }
                    AuthRoute$OauthNotFound oauthNotFound = (AuthRoute$OauthNotFound) next;
                    composerImpl.end(false);
                    ru.evtatia.sdk.auth.api.di.auth.a authDi = (ru.evtatia.sdk.auth.api.di.auth.a) screenDependencies;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (owner != null) {
                        ViewModelStore viewModelStore = owner.getViewModelStore();
                        ru.evtatia.sdk.auth.oauth.notFound.di.a notFoundModule = authDi.B;
                        Lazy lazyConfig = authDi.g;
                        h feature = authDi.a();
                        // The not-found factory takes d() before b(), the reverse of the order the
                        // finishing-success factory uses.
                        com.vk.push.core.data.source.a secondarySource = authDi.d();
                        com.vk.push.core.data.source.a primarySource = authDi.b();
                        ru.evtatia.sdk.auth.api.serverTime.b serverTime = authDi.d;
                        YooProfiler profiler = authDi.j;
                        ResultData resultData = authDi.k;
                        ru.evtatia.sdk.auth.oauth.notFound.impl.i notFoundFactory = new ru.evtatia.sdk.auth.oauth.notFound.impl.i(feature,
                                secondarySource, primarySource, serverTime, profiler, resultData, t.a(((Config) lazyConfig.getValue()).getOrigin()));
                        ru.evtatia.sdk.auth.oauth.notFound.impl.j factory = new ru.evtatia.sdk.auth.oauth.notFound.impl.j(notFoundFactory,
                                ((Config) lazyConfig.getValue()).getProcessType());
                        ViewModel model = new ViewModelProvider(viewModelStore, factory, null, 4, null)
                                .get("OauthNotFound", ProgressTracker.class);
                        composerImpl.end(false);
                        ProgressTracker viewModel = (ProgressTracker) model;
                        // The default branch reads a RemoteConfig from the router field and an
                        // auth router from the dependency field.
                        RemoteConfig remoteConfig = (RemoteConfig) dep_helper;
                        ru.evtatia.sdk.auth.router.auth.a authRouter = (ru.evtatia.sdk.auth.router.auth.a) dependencies;
                        // As in every branch, the content call comes after the group around the
                        // owner lookup has been ended.
                        com.vk.push.core.remote.config.omicron.segment.a.l(viewModel, oauthNotFound, remoteConfig, this.helper, authRouter, composerImpl, 48);
                    } else {
                        ListenerErrorHelper.throwIllegalState("CompositionLocal LocalViewModelStoreOwner not present");
                        defaultValue = null;
                    }
                    return defaultValue;
                }
        }
    }

    /**
     * General constructor: the caller must pair kind with router, dependency and di objects of the
     * types that branch casts to.
     */
    public QrAuthScreens(Parcelable router, j helper, Object dependency, Object di, int kind) {
        this.kind = kind;
        this.router = router;
        this.helper = helper;
        this.dependency = dependency;
        this.di = di;
    }
}
