/*
 * Builds OfflineDocumentCache from a CachedDocumentDao and a Moshi instance. create stores both
 * providers, and get resolves them on each call. newInstance then passes the DAO first and Moshi
 * second to the cache constructor.
 */
package com.obrolio.core.data.documents;

import com.obrolio.core.database.dao.CachedDocumentDao;

import dagger.internal.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;

public final class OfflineDocumentCache_Factory implements Factory<OfflineDocumentCache> {
    private final Provider<CachedDocumentDao> daoProvider;
    private final Provider<Moshi> moshiProvider;

    private OfflineDocumentCache_Factory(Provider<CachedDocumentDao> daoProvider, Provider<Moshi> moshiProvider) {
        this.daoProvider = daoProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public OfflineDocumentCache get() {
        // Both dependencies are obtained per call. The factory holds only providers, never a built
        // cache, so each get yields a distinct cache object.
        return newInstance(this.daoProvider.get(), this.moshiProvider.get());
    }

    public static OfflineDocumentCache_Factory create(Provider<CachedDocumentDao> daoProvider, Provider<Moshi> moshiProvider) {
        return new OfflineDocumentCache_Factory(daoProvider, moshiProvider);
    }

    public static OfflineDocumentCache newInstance(CachedDocumentDao dao, Moshi moshi) {
        return new OfflineDocumentCache(dao, moshi);
    }
}
