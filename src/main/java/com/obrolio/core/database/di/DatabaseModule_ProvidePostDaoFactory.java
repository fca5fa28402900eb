package com.obrolio.core.database.di;

import com.obrolio.core.database.AppDatabase;
import com.obrolio.core.database.dao.PostDao;

import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class DatabaseModule_ProvidePostDaoFactory implements ObjectFactory {
  private final InjectedProvider dbProvider;

  private DatabaseModule_ProvidePostDaoFactory(InjectedProvider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PostDao get() {
    // The AppDatabase comes from the provider on each call, and the DAO is taken from it through
    // DatabaseModule and null-checked before return.
    return providePostDao((AppDatabase) dbProvider.get());
  }

  public static DatabaseModule_ProvidePostDaoFactory create(InjectedProvider dbProvider) {
    return new DatabaseModule_ProvidePostDaoFactory(dbProvider);
  }

  public static PostDao providePostDao(AppDatabase db) {
    PostDao dao = DatabaseModule.INSTANCE.providePostDao(db);
    NullChecks.checkNotNull(dao);
    return dao;
  }
}
