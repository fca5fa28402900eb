package com.obrolio.core.network.di;

import com.obrolio.core.network.auth.AuthApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideAuthApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideAuthApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAuthApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideAuthApiFactory(retrofitProvider);
    }

    /**
     * Static, so an Retrofit in hand is enough; no factory or provider is needed.
     */
    public static AuthApi provideAuthApi(Retrofit retrofit) {
        AuthApi instance = NetworkModule.INSTANCE.provideAuthApi(retrofit);
        Preconditions.checkNotNull(instance);
        return instance;
    }

    /**
     * A retrofitProvider bound to anything but an Retrofit fails here with ClassCastException,
     * not at create().
     */
    @Override
    public AuthApi get() {
        return provideAuthApi((Retrofit) retrofitProvider.get());
    }
}
