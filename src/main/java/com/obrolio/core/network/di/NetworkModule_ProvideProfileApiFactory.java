/*
 * Produces a ProfileApi by handing the Retrofit from the stored provider to
 * NetworkModule.INSTANCE.provideProfileApi and checking the result for null. provideProfileApi is
 * static, so code holding a Retrofit can get a ProfileApi without this factory.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.profile.ProfileApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideProfileApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideProfileApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * create() stores the provider without calling it; the Retrofit is only requested in get().
     */
    public static NetworkModule_ProvideProfileApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideProfileApiFactory(retrofitProvider);
    }

    public static ProfileApi provideProfileApi(Retrofit retrofit) {
        ProfileApi instance = NetworkModule.INSTANCE.provideProfileApi(retrofit);
        // Throws a NullPointerException if the module returned null.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public ProfileApi get() {
        // A provider bound to anything but a Retrofit fails with ClassCastException here. No
        // instance is kept between calls.
        return provideProfileApi((Retrofit) retrofitProvider.get());
    }
}
