package com.obrolio.core.network.di;

import com.obrolio.core.network.update.AppUpdateApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideAppUpdateApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideAppUpdateApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAppUpdateApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideAppUpdateApiFactory(retrofitProvider);
    }

    /**
     * Lets code that already holds an Retrofit get the API without going through a provider.
     */
    public static AppUpdateApi provideAppUpdateApi(Retrofit retrofit) {
        AppUpdateApi instance = NetworkModule.INSTANCE.provideAppUpdateApi(retrofit);
        Preconditions.checkNotNull(instance);
        return instance;
    }

    /**
     * Fetches the Retrofit and calls the module on every call; nothing is cached in this factory.
     */
    @Override
    public AppUpdateApi get() {
        return provideAppUpdateApi((Retrofit) retrofitProvider.get());
    }
}
