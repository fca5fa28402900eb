package com.obrolio.core.network.di;

import com.obrolio.core.network.update.AppUpdateApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideAppUpdateApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideAppUpdateApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAppUpdateApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideAppUpdateApiFactory(retrofitProvider);
    }

    /**
     * Lets code that already holds an ApiClient get the API without going through a provider.
     */
    public static AppUpdateApi provideAppUpdateApi(ApiClient retrofit) {
        AppUpdateApi instance = NetworkModule.INSTANCE.provideAppUpdateApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Fetches the ApiClient and calls the module on every call; nothing is cached in this factory.
     */
    @Override
    public AppUpdateApi get() {
        return provideAppUpdateApi((ApiClient) retrofitProvider.get());
    }
}
