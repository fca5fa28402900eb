package com.obrolio.core.network.di;

import com.obrolio.core.network.support.SupportApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideSupportApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideSupportApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Stores the provider only; no ApiClient is requested until get() runs.
     */
    public static NetworkModule_ProvideSupportApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideSupportApiFactory(retrofitProvider);
    }

    public static SupportApi provideSupportApi(ApiClient retrofit) {
        SupportApi instance = NetworkModule.INSTANCE.provideSupportApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Every call re-reads the provider and asks the module again; this factory keeps no
     * SupportApi.
     */
    @Override
    public SupportApi get() {
        return provideSupportApi((ApiClient) retrofitProvider.get());
    }
}
