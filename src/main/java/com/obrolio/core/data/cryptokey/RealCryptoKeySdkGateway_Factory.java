/*
 * Builds RealCryptoKeySdkGateway instances from an application Context and a debug-build flag.
 * create stores both providers. Each get resolves them and passes them to newInstance, which calls
 * the gateway constructor.
 */
package com.obrolio.core.data.cryptokey;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealCryptoKeySdkGateway_Factory implements Factory<RealCryptoKeySdkGateway> {
    private final Provider<Context> appContextProvider;
    private final Provider<Boolean> isDebugBuildProvider;

    private RealCryptoKeySdkGateway_Factory(Provider<Context> appContextProvider, Provider<Boolean> isDebugBuildProvider) {
        this.appContextProvider = appContextProvider;
        this.isDebugBuildProvider = isDebugBuildProvider;
    }

    @Override
    public RealCryptoKeySdkGateway get() {
        // The Boolean from isDebugBuildProvider is unboxed to the primitive that newInstance
        // expects. A provider returning null would therefore throw NullPointerException here.
        return newInstance(this.appContextProvider.get(), this.isDebugBuildProvider.get());
    }

    public static RealCryptoKeySdkGateway_Factory create(Provider<Context> appContextProvider, Provider<Boolean> isDebugBuildProvider) {
        return new RealCryptoKeySdkGateway_Factory(appContextProvider, isDebugBuildProvider);
    }

    public static RealCryptoKeySdkGateway newInstance(Context appContext, boolean isDebugBuild) {
        return new RealCryptoKeySdkGateway(appContext, isDebugBuild);
    }
}
