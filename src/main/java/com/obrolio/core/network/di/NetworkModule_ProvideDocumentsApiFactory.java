/*
 * Supplies a DocumentsApi by passing the Retrofit from the stored provider to
 * NetworkModule.INSTANCE.provideDocumentsApi and checking the result for null. create() only keeps
 * the provider. Each get() reads the provider and calls the module again, because this factory
 * stores no instance.
 */
package com.obrolio.core.network.di;

import com.obrolio.core.network.documents.DocumentsApi;

import retrofit2.Retrofit;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideDocumentsApiFactory implements Factory {

    private final Provider retrofitProvider;

    private NetworkModule_ProvideDocumentsApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideDocumentsApiFactory create(
            Provider retrofitProvider) {
        return new NetworkModule_ProvideDocumentsApiFactory(retrofitProvider);
    }

    /**
     * Callable with an Retrofit directly, bypassing both the factory and its provider.
     */
    public static DocumentsApi provideDocumentsApi(Retrofit retrofit) {
        DocumentsApi instance = NetworkModule.INSTANCE.provideDocumentsApi(retrofit);
        // A null DocumentsApi from the module stops here with a NullPointerException.
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public DocumentsApi get() {
        // The cast throws ClassCastException if retrofitProvider yields anything other than a
        // Retrofit.
        return provideDocumentsApi((Retrofit) retrofitProvider.get());
    }
}
