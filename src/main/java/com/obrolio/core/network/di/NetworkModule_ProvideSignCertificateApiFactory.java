package com.obrolio.core.network.di;

import com.obrolio.core.network.sign.SignCertificateApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideSignCertificateApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideSignCertificateApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideSignCertificateApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideSignCertificateApiFactory(retrofitProvider);
    }

    /**
     * Takes the ApiClient directly, so no factory or provider is needed on this path.
     */
    public static SignCertificateApi provideSignCertificateApi(ApiClient retrofit) {
        SignCertificateApi instance = NetworkModule.INSTANCE.provideSignCertificateApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Re-reads retrofitProvider each time and calls the module again; a non-ApiClient binding
     * fails here with ClassCastException.
     */
    @Override
    public SignCertificateApi get() {
        return provideSignCertificateApi((ApiClient) retrofitProvider.get());
    }
}
