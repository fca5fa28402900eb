/*
 * Supplies a CpkeyApi by reading a Retrofit from the stored provider and passing it to
 * NetworkModule.INSTANCE.provideCpkeyApi. create() only stores the provider, so the Retrofit is
 * first requested in get(), and then again on every later call.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.cpkey.CpkeyApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideCpkeyApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideCpkeyApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideCpkeyApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideCpkeyApiFactory(retrofitProvider);
    }

    /**
     * Static entry point: an Retrofit in hand is enough, with no factory or provider.
     */
    public static CpkeyApi provideCpkeyApi(Retrofit retrofit) {
        CpkeyApi instance = NetworkModule.INSTANCE.provideCpkeyApi(retrofit);
        // A null from the module throws a NullPointerException here, before any caller sees it.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public CpkeyApi get() {
        // A provider bound to any type other than Retrofit fails at this cast with
        // ClassCastException.
        return provideCpkeyApi((Retrofit) retrofitProvider.get());
    }
}
