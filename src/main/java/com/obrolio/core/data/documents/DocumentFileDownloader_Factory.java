/*
 * Builds DocumentFileDownloader instances from a Context, a TokenStorage and a String base URL.
 * create captures the three providers. Each get resolves them and passes them in that order to
 * newInstance.
 */
package com.obrolio.core.data.documents;

import android.content.Context;

import com.obrolio.core.network.auth.TokenStorage;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DocumentFileDownloader_Factory implements Factory<DocumentFileDownloader> {
    private final Provider<Context> contextProvider;
    /**
     * This field is declared before tokenStorageProvider, but every method takes the token storage
     * second and the base URL third.
     */
    private final Provider<String> baseUrlProvider;
    private final Provider<TokenStorage> tokenStorageProvider;

    private DocumentFileDownloader_Factory(Provider<Context> contextProvider, Provider<TokenStorage> tokenStorageProvider, Provider<String> baseUrlProvider) {
        this.contextProvider = contextProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public DocumentFileDownloader get() {
        // All three values are fetched anew per call, so a base URL provider returning a different
        // string yields a downloader bound to that new value.
        return newInstance(this.contextProvider.get(), this.tokenStorageProvider.get(), this.baseUrlProvider.get());
    }

    public static DocumentFileDownloader_Factory create(Provider<Context> contextProvider, Provider<TokenStorage> tokenStorageProvider, Provider<String> baseUrlProvider) {
        return new DocumentFileDownloader_Factory(contextProvider, tokenStorageProvider, baseUrlProvider);
    }

    /**
     * The base URL is forwarded as given. This factory neither checks nor alters it, so an empty
     * string reaches the downloader constructor unchanged.
     */
    public static DocumentFileDownloader newInstance(Context context, TokenStorage tokenStorage, String baseUrl) {
        return new DocumentFileDownloader(context, tokenStorage, baseUrl);
    }
}
