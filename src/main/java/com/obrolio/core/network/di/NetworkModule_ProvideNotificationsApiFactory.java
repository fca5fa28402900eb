/*
 * Supplies a NotificationsApi by passing the Retrofit from the stored provider to
 * NetworkModule.INSTANCE.provideNotificationsApi and rejecting null. provideNotificationsApi is
 * static, so a Retrofit already in hand is enough without a factory instance.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.notifications.NotificationsApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideNotificationsApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideNotificationsApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Only stores the provider; no Retrofit is requested until get() runs.
     */
    public static NetworkModule_ProvideNotificationsApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideNotificationsApiFactory(retrofitProvider);
    }

    public static NotificationsApi provideNotificationsApi(Retrofit retrofit) {
        NotificationsApi instance = NetworkModule.INSTANCE.provideNotificationsApi(retrofit);
        // Throws a NullPointerException if the module returned null, so no consumer gets a null
        // NotificationsApi.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public NotificationsApi get() {
        // A non-Retrofit binding fails at this cast. Each call rereads the provider and reruns the
        // module, with no caching in this factory.
        return provideNotificationsApi((Retrofit) retrofitProvider.get());
    }
}
