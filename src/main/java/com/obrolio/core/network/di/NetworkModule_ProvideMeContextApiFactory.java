package com.obrolio.core.network.di;

import com.obrolio.core.network.context.MeContextApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideMeContextApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideMeContextApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideMeContextApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideMeContextApiFactory(retrofitProvider);
    }

    /**
     * Takes the ApiClient directly, so this path needs no factory instance.
     */
    public static MeContextApi provideMeContextApi(ApiClient retrofit) {
        MeContextApi instance = NetworkModule.INSTANCE.provideMeContextApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Both the provider and the module are called on every get(); a non-ApiClient binding fails at
     * this cast.
     */
    @Override
    public MeContextApi get() {
        return provideMeContextApi((ApiClient) retrofitProvider.get());
    }
}
