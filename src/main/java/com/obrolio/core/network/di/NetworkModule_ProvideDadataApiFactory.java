/*
 * Produces a DadataApi by handing the Retrofit from the stored provider to
 * NetworkModule.INSTANCE.provideDadataApi and rejecting null. Because provideDadataApi is static,
 * a caller holding a Retrofit can skip both the factory and its provider.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.dadata.DadataApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideDadataApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideDadataApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Stores the provider only; the Retrofit is requested lazily, once per get() call.
     */
    public static NetworkModule_ProvideDadataApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideDadataApiFactory(retrofitProvider);
    }

    public static DadataApi provideDadataApi(Retrofit retrofit) {
        DadataApi instance = NetworkModule.INSTANCE.provideDadataApi(retrofit);
        // Throws a NullPointerException if the module returned null, so get() never hands out a
        // null DadataApi.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public DadataApi get() {
        // A non-Retrofit binding fails here with ClassCastException. Nothing is cached, so
        // repeated calls rerun the module.
        return provideDadataApi((Retrofit) retrofitProvider.get());
    }
}
