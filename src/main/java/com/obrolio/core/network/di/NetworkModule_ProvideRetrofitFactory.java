package com.obrolio.core.network.di;

import okhttp3.OkHttpClient;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.JsonMapper;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

/**
 * Produces the ApiClient type that the single-provider Api factories in this package cast their
 * retrofitProvider value to.
 */
public final class NetworkModule_ProvideRetrofitFactory implements ObjectFactory {

    private final InjectedProvider clientProvider;
    private final InjectedProvider moshiProvider;
    private final InjectedProvider baseUrlProvider;

    /**
     * The three providers share one type; client, mapper and base URL must stay in this order, as
     * in create() and get().
     */
    private NetworkModule_ProvideRetrofitFactory(
            InjectedProvider clientProvider,
            InjectedProvider moshiProvider,
            InjectedProvider baseUrlProvider) {
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static NetworkModule_ProvideRetrofitFactory create(
            InjectedProvider clientProvider,
            InjectedProvider moshiProvider,
            InjectedProvider baseUrlProvider) {
        return new NetworkModule_ProvideRetrofitFactory(
                clientProvider,
                moshiProvider,
                baseUrlProvider);
    }

    public static ApiClient provideRetrofit(
            OkHttpClient client,
            JsonMapper moshi,
            String baseUrl) {
        ApiClient instance = NetworkModule.INSTANCE.provideRetrofit(client, moshi, baseUrl);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Each call fetches all three values and builds through the module again.
     */
    @Override
    public ApiClient get() {
        return provideRetrofit(
                (OkHttpClient) clientProvider.get(),
                (JsonMapper) moshiProvider.get(),
                (String) baseUrlProvider.get());
    }
}
