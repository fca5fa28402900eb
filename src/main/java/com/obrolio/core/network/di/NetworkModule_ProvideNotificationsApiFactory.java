package com.obrolio.core.network.di;

import com.obrolio.core.network.notifications.NotificationsApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideNotificationsApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideNotificationsApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Only stores the provider; no ApiClient is requested until get() runs.
     */
    public static NetworkModule_ProvideNotificationsApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideNotificationsApiFactory(retrofitProvider);
    }

    public static NotificationsApi provideNotificationsApi(ApiClient retrofit) {
        NotificationsApi instance = NetworkModule.INSTANCE.provideNotificationsApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Each call re-reads retrofitProvider and calls the module again, so this factory holds no
     * NotificationsApi between calls.
     */
    @Override
    public NotificationsApi get() {
        return provideNotificationsApi((ApiClient) retrofitProvider.get());
    }
}
