package com.obrolio.core.data.documents;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Supplies OfflineCacheCleaner, which works over the offline document cache.
 */
public final class OfflineCacheCleaner_Factory implements ObjectFactory<OfflineCacheCleaner> {
    private final InjectedProvider<OfflineDocumentCache> cacheProvider;

    private OfflineCacheCleaner_Factory(InjectedProvider<OfflineDocumentCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public OfflineCacheCleaner get() {
        // The cache is fetched on each call. Whether the cleaner and the repository share one
        // cache depends on that binding's scope, not on this factory.
        return newInstance(this.cacheProvider.get());
    }

    public static OfflineCacheCleaner_Factory create(InjectedProvider<OfflineDocumentCache> cacheProvider) {
        return new OfflineCacheCleaner_Factory(cacheProvider);
    }

    public static OfflineCacheCleaner newInstance(OfflineDocumentCache cache) {
        return new OfflineCacheCleaner(cache);
    }
}
