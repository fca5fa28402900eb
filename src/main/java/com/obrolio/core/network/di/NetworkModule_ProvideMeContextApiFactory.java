package com.obrolio.core.network.di;

import com.obrolio.core.network.context.MeContextApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideMeContextApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideMeContextApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideMeContextApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideMeContextApiFactory(retrofitProvider);
    }

    /**
     * Takes the Retrofit directly, so this path needs no factory instance.
     */
    public static MeContextApi provideMeContextApi(Retrofit retrofit) {
        MeContextApi instance = NetworkModule.INSTANCE.provideMeContextApi(retrofit);
        Preconditions.checkNotNull(instance);
        return instance;
    }

    /**
     * Both the provider and the module are called on every get(); a non-Retrofit binding fails at
     * this cast.
     */
    @Override
    public MeContextApi get() {
        return provideMeContextApi((Retrofit) retrofitProvider.get());
    }
}
