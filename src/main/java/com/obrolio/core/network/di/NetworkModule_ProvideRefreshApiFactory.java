package com.obrolio.core.network.di;

import com.obrolio.core.network.auth.RefreshApi;
import com.obrolio.core.network.device.ClientInfoInterceptor;

import unnamed.InjectedProvider;
import unnamed.JsonMapper;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

/**
 * Its inputs are the ClientInfoInterceptor, JsonMapper and base URL; it takes no ApiClient or
 * OkHttpClient, so this factory doesn't pull in the AuthInterceptor or TokenAuthenticator.
 */
public final class NetworkModule_ProvideRefreshApiFactory implements ObjectFactory {

    private final InjectedProvider clientInfoInterceptorProvider;
    private final InjectedProvider moshiProvider;
    private final InjectedProvider baseUrlProvider;

    /**
     * Three same-typed providers: keep the order matched with create() and get(), since a swap
     * compiles and fails only at a cast.
     */
    private NetworkModule_ProvideRefreshApiFactory(
            InjectedProvider clientInfoInterceptorProvider,
            InjectedProvider moshiProvider,
            InjectedProvider baseUrlProvider) {
        this.clientInfoInterceptorProvider = clientInfoInterceptorProvider;
        this.moshiProvider = moshiProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static NetworkModule_ProvideRefreshApiFactory create(
            InjectedProvider clientInfoInterceptorProvider,
            InjectedProvider moshiProvider,
            InjectedProvider baseUrlProvider) {
        return new NetworkModule_ProvideRefreshApiFactory(
                clientInfoInterceptorProvider,
                moshiProvider,
                baseUrlProvider);
    }

    public static RefreshApi provideRefreshApi(
            ClientInfoInterceptor clientInfoInterceptor,
            JsonMapper moshi,
            String baseUrl) {
        RefreshApi instance = NetworkModule.INSTANCE.provideRefreshApi(
                clientInfoInterceptor,
                moshi,
                baseUrl);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * All three values are fetched anew on each call.
     */
    @Override
    public RefreshApi get() {
        return provideRefreshApi(
                (ClientInfoInterceptor) clientInfoInterceptorProvider.get(),
                (JsonMapper) moshiProvider.get(),
                (String) baseUrlProvider.get());
    }
}
