/*
 * Composable content for two QR auth outcome destinations, chosen by a kind that each constructor
 * fixes together with the matching dependency. Kind 0, built from a Config, obtains the
 * ProgressTracker keyed "QrAuthSuccess" and renders it with the Config's QR auth config. Kind 1,
 * built from an account router, obtains the model keyed "OauthFailure" and renders it with that
 * router. Both paths look up the ViewModelStoreOwner from the composition and return Unit, or null
 * if none is present.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import app.core.ListenerErrorHelper;

import ru.evtatia.sdk.auth.Config;

import unnamed.AnimatedContentScope;
import unnamed.ComposerImpl;
import unnamed.Function4;
import unnamed.KotlinUnit;
import unnamed.NavBackStackEntry;
import unnamed.ProgressTracker;

public final class QrAuthResultScreen implements Function4 {

    /**
     * Only 0 or 1 as set by the constructors; invoke treats every value other than 0 as the router
     * case.
     */
    public final int kind;
    /**
     * Holds a Config for kind 0 or an account router for kind 1; invoke casts it by kind, so a
     * mismatched pair would fail with ClassCastException.
     */
    public final Object dependency;

    public QrAuthResultScreen(ru.evtatia.sdk.auth.router.account.b router) {
        this.kind = 1;
        this.dependency = router;
    }

    @Override
    public final Object invoke(Object scopeObj, Object navArgs, Object composer, Object changed) {
        int kind = this.kind;
        // Stays null unless a view model owner is found, so a missing owner yields null after the
        // error helper is called.
        KotlinUnit result = null;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        Object dependency = this.dependency;
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) scopeObj;
                    NavBackStackEntry entry = (NavBackStackEntry) navArgs;
                    ru.evtatia.sdk.kassa.payments.api.a.l((Number) changed, scope, entry);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (owner != null) {
                        ViewModelStore viewModelStore = owner.getViewModelStore();
                        // Each branch gives its factory a different argument and the provider a
                        // different key, so the success and failure models are separate instances
                        // even when they share a store.
                        ru.evtatia.sdk.auth.confirmationHelp.impl.b factory = new ru.evtatia.sdk.auth.confirmationHelp.impl.b(3);
                        ViewModel model = new ViewModelProvider(viewModelStore, factory, null, 4, null)
                                .get("QrAuthSuccess", ProgressTracker.class);
                        // Ends the replace group opened before the owner lookup, so the content
                        // call below sits outside it.
                        composerImpl.end(false);
                        com.vk.push.core.remote.config.omicron.segment.a.h((ProgressTracker) model, ((Config) dependency).getQrAuthConfig(),
                                composerImpl, 0);
                        result = unit;
                    } else {
                        ListenerErrorHelper.throwIllegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return result;
                }
            default:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) scopeObj;
                    NavBackStackEntry entry = (NavBackStackEntry) navArgs;
                    ru.evtatia.sdk.kassa.payments.api.a.l((Number) changed, scope, entry);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (owner != null) {
                        ViewModelStore viewModelStore = owner.getViewModelStore();
                        ru.evtatia.sdk.auth.confirmationHelp.impl.b factory = new ru.evtatia.sdk.auth.confirmationHelp.impl.b(1);
                        ViewModel model = new ViewModelProvider(viewModelStore, factory, null, 4, null)
                                .get("OauthFailure", ProgressTracker.class);
                        // Same closing step as the success branch, before the router-based content
                        // is emitted.
                        composerImpl.end(false);
                        com.vk.push.core.utils.a.n((ProgressTracker) model, (ru.evtatia.sdk.auth.router.account.b) dependency, composerImpl, 0);
                        result = unit;
                    } else {
                        ListenerErrorHelper.throwIllegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return result;
                }
        }
    }

    /**
     * Selects the success branch, with the Config kept as its dependency.
     */
    public QrAuthResultScreen(Config config, ru.evtatia.sdk.auth.api.signIn.f signIn) {
        this.kind = 0;
        this.dependency = config;
    }
}
