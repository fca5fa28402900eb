package com.obrolio.core.network.di;

import com.obrolio.core.network.edo.EdoApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideEdoApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideEdoApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Nothing is resolved here; the ApiClient is only requested when get() runs.
     */
    public static NetworkModule_ProvideEdoApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideEdoApiFactory(retrofitProvider);
    }

    public static EdoApi provideEdoApi(ApiClient retrofit) {
        EdoApi instance = NetworkModule.INSTANCE.provideEdoApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Calls the module afresh each time; this factory keeps no EdoApi between calls.
     */
    @Override
    public EdoApi get() {
        return provideEdoApi((ApiClient) retrofitProvider.get());
    }
}
