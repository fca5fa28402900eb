package com.obrolio.core.network.di;

import com.obrolio.core.network.billing.BillingApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideBillingApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideBillingApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideBillingApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideBillingApiFactory(retrofitProvider);
    }

    /**
     * Takes the ApiClient directly, so this path works without a factory instance.
     */
    public static BillingApi provideBillingApi(ApiClient retrofit) {
        BillingApi instance = NetworkModule.INSTANCE.provideBillingApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Each call re-reads retrofitProvider and asks the module again; this factory caches nothing.
     */
    @Override
    public BillingApi get() {
        return provideBillingApi((ApiClient) retrofitProvider.get());
    }
}
