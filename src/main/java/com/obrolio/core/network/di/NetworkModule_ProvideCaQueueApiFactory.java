package com.obrolio.core.network.di;

import com.obrolio.core.network.ca.CaQueueApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideCaQueueApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideCaQueueApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * create() only stores the provider; no ApiClient is requested until get() runs.
     */
    public static NetworkModule_ProvideCaQueueApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideCaQueueApiFactory(retrofitProvider);
    }

    public static CaQueueApi provideCaQueueApi(ApiClient retrofit) {
        CaQueueApi instance = NetworkModule.INSTANCE.provideCaQueueApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Every call re-reads the provider and calls the module again; this factory caches no
     * CaQueueApi.
     */
    @Override
    public CaQueueApi get() {
        return provideCaQueueApi((ApiClient) retrofitProvider.get());
    }
}
