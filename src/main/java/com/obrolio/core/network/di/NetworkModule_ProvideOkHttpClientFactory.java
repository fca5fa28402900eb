package com.obrolio.core.network.di;

import com.obrolio.core.network.auth.AuthInterceptor;
import com.obrolio.core.network.auth.TokenAuthenticator;
import com.obrolio.core.network.device.ClientInfoInterceptor;

import okhttp3.OkHttpClient;

import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideOkHttpClientFactory implements ObjectFactory {

    private final InjectedProvider authInterceptorProvider;
    private final InjectedProvider clientInfoInterceptorProvider;
    private final InjectedProvider tokenAuthenticatorProvider;
    private final InjectedProvider debugLoggingProvider;

    /**
     * All four providers share one type, so the order here, in create() and in get() must match; a
     * swap compiles and fails only at a cast in get().
     */
    private NetworkModule_ProvideOkHttpClientFactory(
            InjectedProvider authInterceptorProvider,
            InjectedProvider clientInfoInterceptorProvider,
            InjectedProvider tokenAuthenticatorProvider,
            InjectedProvider debugLoggingProvider) {
        this.authInterceptorProvider = authInterceptorProvider;
        this.clientInfoInterceptorProvider = clientInfoInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
        this.debugLoggingProvider = debugLoggingProvider;
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(
            InjectedProvider authInterceptorProvider,
            InjectedProvider clientInfoInterceptorProvider,
            InjectedProvider tokenAuthenticatorProvider,
            InjectedProvider debugLoggingProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(
                authInterceptorProvider,
                clientInfoInterceptorProvider,
                tokenAuthenticatorProvider,
                debugLoggingProvider);
    }

    /**
     * The flag is a primitive here, so this path can't pass null; what it turns on is up to the
     * module.
     */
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
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * The (Boolean) value is unboxed into the boolean parameter, so a provider returning null
     * throws NullPointerException before the module is reached.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(
                (AuthInterceptor) authInterceptorProvider.get(),
                (ClientInfoInterceptor) clientInfoInterceptorProvider.get(),
                (TokenAuthenticator) tokenAuthenticatorProvider.get(),
                (Boolean) debugLoggingProvider.get());
    }
}
