/*
 * Supplies a PostsApi by passing the Retrofit from the stored provider to
 * NetworkModule.INSTANCE.providePostsApi and rejecting a null result. create() only keeps the
 * provider, so the Retrofit is first requested when get() runs.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.api.PostsApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvidePostsApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvidePostsApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvidePostsApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvidePostsApiFactory(retrofitProvider);
    }

    /**
     * Static, so an Retrofit already in hand is enough to get a PostsApi.
     */
    public static PostsApi providePostsApi(Retrofit retrofit) {
        PostsApi instance = NetworkModule.INSTANCE.providePostsApi(retrofit);
        // A null PostsApi from the module throws a NullPointerException here.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public PostsApi get() {
        // A non-Retrofit binding fails at this cast. Each call asks the provider and the module
        // again.
        return providePostsApi((Retrofit) retrofitProvider.get());
    }
}
