/*
 * Supplies an EdoApi by passing the Retrofit from the stored provider to
 * NetworkModule.INSTANCE.provideEdoApi and rejecting a null result. provideEdoApi is static, so an
 * existing Retrofit can be used without a factory.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.edo.EdoApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideEdoApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideEdoApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Nothing is resolved here; the Retrofit is only requested when get() runs.
     */
    public static NetworkModule_ProvideEdoApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideEdoApiFactory(retrofitProvider);
    }

    public static EdoApi provideEdoApi(Retrofit retrofit) {
        EdoApi instance = NetworkModule.INSTANCE.provideEdoApi(retrofit);
        // The module's result must not be null; if it is, a NullPointerException is thrown here.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public EdoApi get() {
        // A wrong-typed binding fails at this cast. Each call reads the provider and calls the
        // module afresh.
        return provideEdoApi((Retrofit) retrofitProvider.get());
    }
}
