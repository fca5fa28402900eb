package com.obrolio.core.data.cryptokey;

import android.content.Context;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class RealCryptoKeySdkGateway_Factory implements Factory<RealCryptoKeySdkGateway> {
    private final InjectedProvider<Context> appContextProvider;
    private final InjectedProvider<Boolean> isDebugBuildProvider;

    private RealCryptoKeySdkGateway_Factory(InjectedProvider<Context> appContextProvider, InjectedProvider<Boolean> isDebugBuildProvider) {
        this.appContextProvider = appContextProvider;
        this.isDebugBuildProvider = isDebugBuildProvider;
    }

    @Override
    public RealCryptoKeySdkGateway get() {
        // The provider's Boolean is unboxed to pass into newInstance. A null from that binding
        // throws NullPointerException here.
        return newInstance(this.appContextProvider.get(), this.isDebugBuildProvider.get());
    }

    public static RealCryptoKeySdkGateway_Factory create(InjectedProvider<Context> appContextProvider, InjectedProvider<Boolean> isDebugBuildProvider) {
        return new RealCryptoKeySdkGateway_Factory(appContextProvider, isDebugBuildProvider);
    }

    /**
     * Takes a primitive boolean, so the gateway gets the flag's value at construction. Later
     * values from the provider never reach an existing gateway.
     */
    public static RealCryptoKeySdkGateway newInstance(Context appContext, boolean isDebugBuild) {
        return new RealCryptoKeySdkGateway(appContext, isDebugBuild);
    }
}
