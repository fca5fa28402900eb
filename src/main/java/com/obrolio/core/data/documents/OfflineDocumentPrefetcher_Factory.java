package com.obrolio.core.data.documents;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Depends on OfflineDocumentSink rather than OfflineDocumentCache, despite the field name. The
 * graph must provide a binding for that sink type.
 */
public final class OfflineDocumentPrefetcher_Factory implements ObjectFactory<OfflineDocumentPrefetcher> {
    private final InjectedProvider<OfflineDocumentSink> cacheProvider;

    private OfflineDocumentPrefetcher_Factory(InjectedProvider<OfflineDocumentSink> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public OfflineDocumentPrefetcher get() {
        // The sink is resolved on every call, and each get() builds a new prefetcher.
        return newInstance(this.cacheProvider.get());
    }

    public static OfflineDocumentPrefetcher_Factory create(InjectedProvider<OfflineDocumentSink> cacheProvider) {
        return new OfflineDocumentPrefetcher_Factory(cacheProvider);
    }

    public static OfflineDocumentPrefetcher newInstance(OfflineDocumentSink cache) {
        return new OfflineDocumentPrefetcher(cache);
    }
}
