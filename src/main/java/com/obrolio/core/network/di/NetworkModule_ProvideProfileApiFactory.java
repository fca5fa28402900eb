package com.obrolio.core.network.di;

import com.obrolio.core.network.profile.ProfileApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideProfileApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideProfileApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * create() stores the provider without calling it; the ApiClient is only requested in get().
     */
    public static NetworkModule_ProvideProfileApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideProfileApiFactory(retrofitProvider);
    }

    public static ProfileApi provideProfileApi(ApiClient retrofit) {
        ProfileApi instance = NetworkModule.INSTANCE.provideProfileApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * A new module call on each get(); a provider bound to another type fails at this cast.
     */
    @Override
    public ProfileApi get() {
        return provideProfileApi((ApiClient) retrofitProvider.get());
    }
}
