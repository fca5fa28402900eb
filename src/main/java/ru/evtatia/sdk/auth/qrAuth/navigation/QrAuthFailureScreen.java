/*
 * Renders the QR auth failure destination. invoke decodes the QrAuthRoute$AuthFailure arguments
 * from the back stack entry once and caches them in the composition. It then fetches or creates
 * the ProgressTracker keyed "QrAuthFailure" from the current ViewModelStoreOwner and passes both
 * to the screen content. The failure arguments get there through QrAuthRouteHandler kind 0, which
 * navigates with the Failure it receives.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import app.core.ListenerErrorHelper;

import unnamed.AnimatedContentScope;
import unnamed.ComposerImpl;
import unnamed.Composers;
import unnamed.Function4;
import unnamed.ItemTreeBuilder;
import unnamed.KotlinUnit;
import unnamed.NavBackStackEntry;
import unnamed.ProgressTracker;
import unnamed.TypeRegistry;

public final class QrAuthFailureScreen implements Function4 {
    @Override
    public final Object invoke(Object scopeObj, Object navArgs, Object composer, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeObj;
        NavBackStackEntry entry = (NavBackStackEntry) navArgs;
        ru.evtatia.sdk.kassa.payments.api.a.l((Number) changed, scope, entry);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(447101753);
        // rememberedValue returns Composers.EMPTY only on the first composition at this position,
        // so the arguments are decoded once and reused on recomposition.
        Object next = composerImpl.rememberedValue();
        if (next == Composers.EMPTY) {
            next = (QrAuthRoute$AuthFailure) ItemTreeBuilder.readNavArgs(entry, TypeRegistry.factory.getKotlinClass(QrAuthRoute$AuthFailure.class));
            composerImpl.updateRememberedValue(next);
        }
        QrAuthRoute$AuthFailure authFailure = (QrAuthRoute$AuthFailure) next;
        composerImpl.end(false);
        composerImpl.startReplaceGroup(1313786874);
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
        if (owner != null) {
            ViewModelStore viewModelStore = owner.getViewModelStore();
            ru.evtatia.sdk.auth.confirmationHelp.impl.b factory = new ru.evtatia.sdk.auth.confirmationHelp.impl.b(2);
            // Keyed lookup: the store returns the model already held under this key, so the same
            // instance survives recompositions, and the factory is asked to create one only when
            // none exists.
            ViewModel model = new ViewModelProvider(viewModelStore, factory, null, 4, null).get("QrAuthFailure", ProgressTracker.class);
            composerImpl.end(false);
            com.vk.push.core.utils.a.m((ProgressTracker) model, authFailure, composerImpl, 48);
            return KotlinUnit.INSTANCE;
        }
        // Reached only when no owner is provided; the method then returns null instead of Unit.
        ListenerErrorHelper.throwIllegalState("CompositionLocal LocalViewModelStoreOwner not present");
        return null;
    }
}
