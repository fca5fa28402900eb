package com.obrolio.core.network.di;

import com.obrolio.core.network.api.PostsApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvidePostsApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvidePostsApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvidePostsApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvidePostsApiFactory(retrofitProvider);
    }

    /**
     * Static, so an ApiClient already in hand is enough to get a PostsApi.
     */
    public static PostsApi providePostsApi(ApiClient retrofit) {
        PostsApi instance = NetworkModule.INSTANCE.providePostsApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Re-reads the provider and calls the module on every call; this factory caches nothing.
     */
    @Override
    public PostsApi get() {
        return providePostsApi((ApiClient) retrofitProvider.get());
    }
}
