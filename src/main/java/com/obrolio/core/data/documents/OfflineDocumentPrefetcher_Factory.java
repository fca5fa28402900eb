/*
 * Creates OfflineDocumentPrefetcher instances from an OfflineDocumentSink provider. Each get
 * resolves the sink and builds a new prefetcher via newInstance.
 */
package com.obrolio.core.data.documents;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class OfflineDocumentPrefetcher_Factory implements Factory<OfflineDocumentPrefetcher> {
    /**
     * The field is typed as OfflineDocumentSink rather than OfflineDocumentCache, so any binding
     * of that sink type satisfies it, whatever the field name suggests.
     */
    private final Provider<OfflineDocumentSink> cacheProvider;

    private OfflineDocumentPrefetcher_Factory(Provider<OfflineDocumentSink> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public OfflineDocumentPrefetcher get() {
        return newInstance(this.cacheProvider.get());
    }

    public static OfflineDocumentPrefetcher_Factory create(Provider<OfflineDocumentSink> cacheProvider) {
        return new OfflineDocumentPrefetcher_Factory(cacheProvider);
    }

    public static OfflineDocumentPrefetcher newInstance(OfflineDocumentSink cache) {
        return new OfflineDocumentPrefetcher(cache);
    }
}
