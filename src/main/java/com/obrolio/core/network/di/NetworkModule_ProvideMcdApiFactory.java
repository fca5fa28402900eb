package com.obrolio.core.network.di;

import com.obrolio.core.network.mcd.McdApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideMcdApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideMcdApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideMcdApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideMcdApiFactory(retrofitProvider);
    }

    /**
     * Static so that an existing ApiClient can be turned into McdApi without a provider.
     */
    public static McdApi provideMcdApi(ApiClient retrofit) {
        McdApi instance = NetworkModule.INSTANCE.provideMcdApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Each call re-reads the provider and asks the module again; nothing is cached here.
     */
    @Override
    public McdApi get() {
        return provideMcdApi((ApiClient) retrofitProvider.get());
    }
}
