/*
 * Supplies ConnectivityObserver instances to the Dagger graph. create wraps a Context provider,
 * and each get call pulls a Context from it and builds a new observer through newInstance.
 */
package com.obrolio.core.data.connectivity;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ConnectivityObserver_Factory implements Factory<ConnectivityObserver> {
    private final Provider<Context> contextProvider;

    private ConnectivityObserver_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectivityObserver get() {
        // The factory caches nothing, so every get builds a separate observer; any sharing must
        // come from how this binding is scoped.
        return newInstance(this.contextProvider.get());
    }

    public static ConnectivityObserver_Factory create(Provider<Context> contextProvider) {
        return new ConnectivityObserver_Factory(contextProvider);
    }

    public static ConnectivityObserver newInstance(Context context) {
        return new ConnectivityObserver(context);
    }
}
