package com.obrolio.core.data.documents;

import android.content.Context;

import com.obrolio.core.network.auth.TokenStorage;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Supplies DocumentFileDownloader. The base URL arrives through a plain injected String provider,
 * not a typed configuration object.
 */
public final class DocumentFileDownloader_Factory implements ObjectFactory<DocumentFileDownloader> {
    private final InjectedProvider<Context> contextProvider;
    private final InjectedProvider<String> baseUrlProvider;
    private final InjectedProvider<TokenStorage> tokenStorageProvider;

    /**
     * Field order differs from parameter order. Token storage comes before the base URL here, in
     * create(), in get() and in newInstance().
     */
    private DocumentFileDownloader_Factory(InjectedProvider<Context> contextProvider, InjectedProvider<TokenStorage> tokenStorageProvider, InjectedProvider<String> baseUrlProvider) {
        this.contextProvider = contextProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public DocumentFileDownloader get() {
        // The base URL is read on each call, so each downloader captures the value current at its
        // creation.
        return newInstance(this.contextProvider.get(), this.tokenStorageProvider.get(), this.baseUrlProvider.get());
    }

    public static DocumentFileDownloader_Factory create(InjectedProvider<Context> contextProvider, InjectedProvider<TokenStorage> tokenStorageProvider, InjectedProvider<String> baseUrlProvider) {
        return new DocumentFileDownloader_Factory(contextProvider, tokenStorageProvider, baseUrlProvider);
    }

    public static DocumentFileDownloader newInstance(Context context, TokenStorage tokenStorage, String baseUrl) {
        return new DocumentFileDownloader(context, tokenStorage, baseUrl);
    }
}
