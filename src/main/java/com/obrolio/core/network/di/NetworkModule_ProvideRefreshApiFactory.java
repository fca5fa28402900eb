/*
 * Builds a RefreshApi from three inputs read from stored providers: a ClientInfoInterceptor, a
 * Moshi and a String base URL. They go, in that order, to
 * NetworkModule.INSTANCE.provideRefreshApi, and a null result is rejected. create() only records
 * the providers. Each get() reads all three again and calls the module again, so the factory
 * itself holds no RefreshApi. provideRefreshApi is static, so a caller with the three values in
 * hand can skip the providers.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.auth.RefreshApi;
import com.obrolio.core.network.device.ClientInfoInterceptor;

import dagger.internal.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Its inputs are the ClientInfoInterceptor, Moshi and base URL; it takes no ApiClient or
 * OkHttpClient, so this factory doesn't pull in the AuthInterceptor or TokenAuthenticator.
 */
public final class NetworkModule_ProvideRefreshApiFactory implements Factory {

    private final Provider clientInfoInterceptorProvider;
    private final Provider moshiProvider;
    /**
     * Its value is cast to String in get(), so the binding must produce a String or get() throws
     * ClassCastException.
     */
    private final Provider baseUrlProvider;

    private NetworkModule_ProvideRefreshApiFactory(
            Provider clientInfoInterceptorProvider,
            Provider moshiProvider,
            Provider baseUrlProvider) {
        this.clientInfoInterceptorProvider = clientInfoInterceptorProvider;
        this.moshiProvider = moshiProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static NetworkModule_ProvideRefreshApiFactory create(
            Provider clientInfoInterceptorProvider,
            Provider moshiProvider,
            Provider baseUrlProvider) {
        return new NetworkModule_ProvideRefreshApiFactory(
                clientInfoInterceptorProvider,
                moshiProvider,
                baseUrlProvider);
    }

    public static RefreshApi provideRefreshApi(
            ClientInfoInterceptor clientInfoInterceptor,
            Moshi moshi,
            String baseUrl) {
        RefreshApi instance = NetworkModule.INSTANCE.provideRefreshApi(
                clientInfoInterceptor,
                moshi,
                baseUrl);
        // A null RefreshApi from the module throws a NullPointerException here before any caller
        // receives it.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public RefreshApi get() {
        // The providers are read and cast left to right, so a wrong-typed
        // clientInfoInterceptorProvider fails before moshiProvider or baseUrlProvider is asked.
        return provideRefreshApi(
                (ClientInfoInterceptor) clientInfoInterceptorProvider.get(),
                (Moshi) moshiProvider.get(),
                (String) baseUrlProvider.get());
    }
}
