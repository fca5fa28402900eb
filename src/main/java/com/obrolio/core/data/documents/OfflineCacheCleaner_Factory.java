/*
 * Creates OfflineCacheCleaner instances around an OfflineDocumentCache. create keeps the provider,
 * and each get resolves the cache and builds a new cleaner through newInstance.
 */
package com.obrolio.core.data.documents;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class OfflineCacheCleaner_Factory implements Factory<OfflineCacheCleaner> {
    private final Provider<OfflineDocumentCache> cacheProvider;

    private OfflineCacheCleaner_Factory(Provider<OfflineDocumentCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public OfflineCacheCleaner get() {
        // The cache is looked up again on every call rather than held by the factory.
        return newInstance(this.cacheProvider.get());
    }

    public static OfflineCacheCleaner_Factory create(Provider<OfflineDocumentCache> cacheProvider) {
        return new OfflineCacheCleaner_Factory(cacheProvider);
    }

    public static OfflineCacheCleaner newInstance(OfflineDocumentCache cache) {
        return new OfflineCacheCleaner(cache);
    }
}
