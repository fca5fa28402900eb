package com.obrolio.core.network.di;

import com.obrolio.core.network.auth.AuthApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideAuthApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideAuthApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAuthApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideAuthApiFactory(retrofitProvider);
    }

    /**
     * Static, so an ApiClient in hand is enough; no factory or provider is needed.
     */
    public static AuthApi provideAuthApi(ApiClient retrofit) {
        AuthApi instance = NetworkModule.INSTANCE.provideAuthApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * A retrofitProvider bound to anything but an ApiClient fails here with ClassCastException,
     * not at create().
     */
    @Override
    public AuthApi get() {
        return provideAuthApi((ApiClient) retrofitProvider.get());
    }
}
