/*
 * Supplies a SupportApi by passing the Retrofit from the stored provider to
 * NetworkModule.INSTANCE.provideSupportApi and rejecting a null result. provideSupportApi is
 * static, so a Retrofit already in hand is enough without a factory or provider.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.support.SupportApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideSupportApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideSupportApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Stores the provider only; no Retrofit is requested until get() runs.
     */
    public static NetworkModule_ProvideSupportApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideSupportApiFactory(retrofitProvider);
    }

    public static SupportApi provideSupportApi(Retrofit retrofit) {
        SupportApi instance = NetworkModule.INSTANCE.provideSupportApi(retrofit);
        // Throws a NullPointerException if the module returned null.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public SupportApi get() {
        // A non-Retrofit binding fails at this cast. Each call rereads the provider and calls the
        // module again.
        return provideSupportApi((Retrofit) retrofitProvider.get());
    }
}
