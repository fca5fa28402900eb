package com.obrolio.core.network.di;

import com.obrolio.core.network.sign.SignCertificateApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideSignCertificateApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideSignCertificateApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideSignCertificateApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideSignCertificateApiFactory(retrofitProvider);
    }

    /**
     * Takes the Retrofit directly, so no factory or provider is needed on this path.
     */
    public static SignCertificateApi provideSignCertificateApi(Retrofit retrofit) {
        SignCertificateApi instance = NetworkModule.INSTANCE.provideSignCertificateApi(retrofit);
        Preconditions.checkNotNull(instance);
        return instance;
    }

    /**
     * Re-reads retrofitProvider each time and calls the module again; a non-Retrofit binding
     * fails here with ClassCastException.
     */
    @Override
    public SignCertificateApi get() {
        return provideSignCertificateApi((Retrofit) retrofitProvider.get());
    }
}
