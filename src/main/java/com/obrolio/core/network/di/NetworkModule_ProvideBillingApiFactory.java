/*
 * Turns a Retrofit taken from the stored provider into a BillingApi by delegating to the
 * NetworkModule singleton, then rejects a null result. create() only records the provider. get()
 * repeats the lookup and the module call on every call, because this factory caches nothing.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.billing.BillingApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideBillingApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideBillingApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideBillingApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideBillingApiFactory(retrofitProvider);
    }

    /**
     * Takes the Retrofit directly, so this path works without a factory instance.
     */
    public static BillingApi provideBillingApi(Retrofit retrofit) {
        BillingApi instance = NetworkModule.INSTANCE.provideBillingApi(retrofit);
        // If the module returns null, this throws a NullPointerException here, so no consumer
        // receives a null BillingApi.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public BillingApi get() {
        return provideBillingApi((Retrofit) retrofitProvider.get());
    }
}
