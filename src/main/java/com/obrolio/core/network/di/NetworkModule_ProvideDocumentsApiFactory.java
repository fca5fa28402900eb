package com.obrolio.core.network.di;

import com.obrolio.core.network.documents.DocumentsApi;

import unnamed.ApiClient;
import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideDocumentsApiFactory implements ObjectFactory {

    private final InjectedProvider retrofitProvider;

    private NetworkModule_ProvideDocumentsApiFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideDocumentsApiFactory create(
            InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideDocumentsApiFactory(retrofitProvider);
    }

    /**
     * Callable with an ApiClient directly, bypassing both the factory and its provider.
     */
    public static DocumentsApi provideDocumentsApi(ApiClient retrofit) {
        DocumentsApi instance = NetworkModule.INSTANCE.provideDocumentsApi(retrofit);
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Re-reads retrofitProvider on every call; a provider of another type fails here with
     * ClassCastException.
     */
    @Override
    public DocumentsApi get() {
        return provideDocumentsApi((ApiClient) retrofitProvider.get());
    }
}
