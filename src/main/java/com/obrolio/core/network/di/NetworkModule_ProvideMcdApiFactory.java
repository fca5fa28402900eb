/*
 * Produces a McdApi by reading a Retrofit from the stored provider and delegating to
 * NetworkModule.INSTANCE.provideMcdApi, with a null check on the result. create() does not call
 * the provider, so the Retrofit is first resolved in get().
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.mcd.McdApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideMcdApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideMcdApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideMcdApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideMcdApiFactory(retrofitProvider);
    }

    /**
     * Static so that an existing Retrofit can be turned into McdApi without a provider.
     */
    public static McdApi provideMcdApi(Retrofit retrofit) {
        McdApi instance = NetworkModule.INSTANCE.provideMcdApi(retrofit);
        // A null result from the module throws a NullPointerException here.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public McdApi get() {
        // ClassCastException is thrown here if the provider yields something other than a
        // Retrofit. No instance is cached between calls.
        return provideMcdApi((Retrofit) retrofitProvider.get());
    }
}
