/*
 * Builds a Retrofit from an OkHttpClient, a Moshi and a String base URL taken from three stored
 * providers. It delegates to NetworkModule.INSTANCE.provideRetrofit and rejects a null result.
 * create() only records the providers. This class keeps no instance, so every get() reads all
 * three providers again and calls the module again.
 */
package com.obrolio.core.network.di;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Produces the Retrofit type that the single-provider Api factories in this package cast their
 * retrofitProvider value to.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory {

    /**
     * Must yield an OkHttpClient, since get() casts its value to that type.
     */
    private final Provider clientProvider;
    private final Provider moshiProvider;
    private final Provider baseUrlProvider;

    private NetworkModule_ProvideRetrofitFactory(
            Provider clientProvider,
            Provider moshiProvider,
            Provider baseUrlProvider) {
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static NetworkModule_ProvideRetrofitFactory create(
            Provider clientProvider,
            Provider moshiProvider,
            Provider baseUrlProvider) {
        return new NetworkModule_ProvideRetrofitFactory(
                clientProvider,
                moshiProvider,
                baseUrlProvider);
    }

    public static Retrofit provideRetrofit(
            OkHttpClient client,
            Moshi moshi,
            String baseUrl) {
        Retrofit instance = NetworkModule.INSTANCE.provideRetrofit(client, moshi, baseUrl);
        // A null Retrofit from the module throws a NullPointerException here, so the Api factories
        // never cast a null.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public Retrofit get() {
        // The three values are read and cast left to right. A wrong-typed binding fails with
        // ClassCastException before provideRetrofit runs.
        return provideRetrofit(
                (OkHttpClient) clientProvider.get(),
                (Moshi) moshiProvider.get(),
                (String) baseUrlProvider.get());
    }
}
