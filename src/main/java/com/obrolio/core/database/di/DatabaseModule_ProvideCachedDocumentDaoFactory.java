package com.obrolio.core.database.di;

import com.obrolio.core.database.AppDatabase;
import com.obrolio.core.database.dao.CachedDocumentDao;

import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class DatabaseModule_ProvideCachedDocumentDaoFactory implements ObjectFactory {
  private final InjectedProvider dbProvider;

  private DatabaseModule_ProvideCachedDocumentDaoFactory(
      InjectedProvider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CachedDocumentDao get() {
    return provideCachedDocumentDao((AppDatabase) dbProvider.get());
  }

  public static DatabaseModule_ProvideCachedDocumentDaoFactory create(
      InjectedProvider dbProvider) {
    return new DatabaseModule_ProvideCachedDocumentDaoFactory(dbProvider);
  }

  /**
   * Delegates to DatabaseModule.INSTANCE and returns the module's DAO unchanged after the null
   * check below.
   */
  public static CachedDocumentDao provideCachedDocumentDao(AppDatabase db) {
    CachedDocumentDao dao = DatabaseModule.INSTANCE.provideCachedDocumentDao(db);
    // The module's result is checked with NullChecks.checkNotNull on every call, since this
    // factory keeps nothing between calls.
    NullChecks.checkNotNull(dao);
    return dao;
  }
}
