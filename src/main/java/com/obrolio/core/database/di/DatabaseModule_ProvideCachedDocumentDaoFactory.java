/*
 * Exposes the CachedDocumentDao that DatabaseModule.INSTANCE derives from an AppDatabase. get
 * pulls the database from the provider. The static provideCachedDocumentDao then asks the module
 * for the DAO and rejects a null result before returning it.
 */
package com.obrolio.core.database.di;

import com.obrolio.core.database.AppDatabase;
import com.obrolio.core.database.dao.CachedDocumentDao;

import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideCachedDocumentDaoFactory implements Factory {
  private final Provider dbProvider;

  private DatabaseModule_ProvideCachedDocumentDaoFactory(
      Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CachedDocumentDao get() {
    // Whether repeated calls share one AppDatabase depends on how dbProvider is scoped, not on
    // this class.
    return provideCachedDocumentDao((AppDatabase) dbProvider.get());
  }

  public static DatabaseModule_ProvideCachedDocumentDaoFactory create(
      Provider dbProvider) {
    return new DatabaseModule_ProvideCachedDocumentDaoFactory(dbProvider);
  }

  public static CachedDocumentDao provideCachedDocumentDao(AppDatabase db) {
    CachedDocumentDao dao = DatabaseModule.INSTANCE.provideCachedDocumentDao(db);
    // The module's result is checked with Preconditions.checkNotNull on every call, since this
    // factory keeps nothing between calls.
    Preconditions.checkNotNull(dao);
    return dao;
  }
}
