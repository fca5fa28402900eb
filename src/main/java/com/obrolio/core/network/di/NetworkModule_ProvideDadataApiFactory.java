package com.obrolio.core.network.di;

import com.obrolio.core.network.dadata.DadataApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideDadataApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideDadataApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Stores the provider only; the ApiClient is requested lazily, once per get() call.
     */
    public static NetworkModule_ProvideDadataApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideDadataApiFactory(retrofitProvider);
    }

    public static DadataApi provideDadataApi(ApiClient retrofit) {
        DadataApi instance = NetworkModule.INSTANCE.provideDadataApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Asks the module again each time, so this factory caches no DadataApi.
     */
    @Override
    public DadataApi get() {
        return provideDadataApi((ApiClient) retrofitProvider.get());
    }
}
