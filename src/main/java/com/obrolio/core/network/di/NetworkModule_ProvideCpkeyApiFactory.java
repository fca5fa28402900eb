package com.obrolio.core.network.di;

import com.obrolio.core.network.cpkey.CpkeyApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideCpkeyApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideCpkeyApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideCpkeyApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideCpkeyApiFactory(retrofitProvider);
    }

    /**
     * Static entry point: an ApiClient in hand is enough, with no factory or provider.
     */
    public static CpkeyApi provideCpkeyApi(ApiClient retrofit) {
        CpkeyApi instance = NetworkModule.INSTANCE.provideCpkeyApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * A wrongly bound provider fails at this cast on the first get(), not at create().
     */
    @Override
    public CpkeyApi get() {
        return provideCpkeyApi((ApiClient) retrofitProvider.get());
    }
}
