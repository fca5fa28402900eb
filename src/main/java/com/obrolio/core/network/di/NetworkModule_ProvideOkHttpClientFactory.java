/*
 * Builds the OkHttpClient by collecting an AuthInterceptor, a ClientInfoInterceptor, a
 * TokenAuthenticator and a debug-logging flag from four stored providers. It passes them, in that
 * order, to NetworkModule.INSTANCE.provideOkHttpClient and rejects a null result. create() only
 * stores the providers. Each get() reads all four providers again and calls the module again,
 * because nothing is cached here. provideOkHttpClient is static, so a caller holding the four
 * values can skip the providers.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.auth.AuthInterceptor;
import com.obrolio.core.network.auth.TokenAuthenticator;
import com.obrolio.core.network.device.ClientInfoInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory {

    private final Provider authInterceptorProvider;
    private final Provider clientInfoInterceptorProvider;
    private final Provider tokenAuthenticatorProvider;
    /**
     * Must yield a Boolean: get() casts it and then unboxes it into the boolean enableDebugLogging
     * parameter.
     */
    private final Provider debugLoggingProvider;

    private NetworkModule_ProvideOkHttpClientFactory(
            Provider authInterceptorProvider,
            Provider clientInfoInterceptorProvider,
            Provider tokenAuthenticatorProvider,
            Provider debugLoggingProvider) {
        this.authInterceptorProvider = authInterceptorProvider;
        this.clientInfoInterceptorProvider = clientInfoInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
        this.debugLoggingProvider = debugLoggingProvider;
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(
            Provider authInterceptorProvider,
            Provider clientInfoInterceptorProvider,
            Provider tokenAuthenticatorProvider,
            Provider debugLoggingProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(
                authInterceptorProvider,
                clientInfoInterceptorProvider,
                tokenAuthenticatorProvider,
                debugLoggingProvider);
    }

    public static OkHttpClient provideOkHttpClient(
            AuthInterceptor authInterceptor,
            ClientInfoInterceptor clientInfoInterceptor,
            TokenAuthenticator tokenAuthenticator,
            boolean enableDebugLogging) {
        OkHttpClient instance = NetworkModule.INSTANCE.provideOkHttpClient(
                authInterceptor,
                clientInfoInterceptor,
                tokenAuthenticator,
                enableDebugLogging);
        // A null client from the module throws a NullPointerException here instead of reaching any
        // consumer.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public OkHttpClient get() {
        // The arguments are read and cast left to right. A wrong-typed provider throws
        // ClassCastException at its cast. A null from debugLoggingProvider throws
        // NullPointerException when it is unboxed to boolean, so the module is never called in
        // either case.
        return provideOkHttpClient(
                (AuthInterceptor) authInterceptorProvider.get(),
                (ClientInfoInterceptor) clientInfoInterceptorProvider.get(),
                (TokenAuthenticator) tokenAuthenticatorProvider.get(),
                (Boolean) debugLoggingProvider.get());
    }
}
