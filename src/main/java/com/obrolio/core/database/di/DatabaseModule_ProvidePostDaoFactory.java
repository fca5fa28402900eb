/*
 * Hands out the PostDao taken from an AppDatabase. get resolves the database, and providePostDao
 * asks DatabaseModule.INSTANCE for the DAO.
 */
package com.obrolio.core.database.di;

import com.obrolio.core.database.AppDatabase;
import com.obrolio.core.database.dao.PostDao;

import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvidePostDaoFactory implements Factory {
  private final Provider dbProvider;

  private DatabaseModule_ProvidePostDaoFactory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PostDao get() {
    return providePostDao((AppDatabase) dbProvider.get());
  }

  public static DatabaseModule_ProvidePostDaoFactory create(Provider dbProvider) {
    return new DatabaseModule_ProvidePostDaoFactory(dbProvider);
  }

  public static PostDao providePostDao(AppDatabase db) {
    PostDao dao = DatabaseModule.INSTANCE.providePostDao(db);
    // A null DAO from the module stops here with NullPointerException instead of reaching callers
    // that expect a PostDao.
    Preconditions.checkNotNull(dao);
    return dao;
  }
}
