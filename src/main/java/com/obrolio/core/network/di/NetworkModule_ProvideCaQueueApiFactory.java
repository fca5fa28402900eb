/*
 * Supplies a CaQueueApi by reading a Retrofit from the stored provider in get(), passing it to
 * NetworkModule.INSTANCE.provideCaQueueApi and refusing a null result. provideCaQueueApi is
 * static, so code that already has a Retrofit can call it without a factory.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.ca.CaQueueApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideCaQueueApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideCaQueueApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * create() only stores the provider; no Retrofit is requested until get() runs.
     */
    public static NetworkModule_ProvideCaQueueApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideCaQueueApiFactory(retrofitProvider);
    }

    public static CaQueueApi provideCaQueueApi(Retrofit retrofit) {
        CaQueueApi instance = NetworkModule.INSTANCE.provideCaQueueApi(retrofit);
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public CaQueueApi get() {
        // A non-Retrofit binding fails at this cast. No result is kept, so each call asks the
        // provider and the module again.
        return provideCaQueueApi((Retrofit) retrofitProvider.get());
    }
}
