package com.obrolio.core.database.di;

import android.content.Context;

import com.obrolio.core.database.AppDatabase;

import unnamed.InjectedProvider;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class DatabaseModule_ProvideDatabaseFactory implements ObjectFactory {
  private final InjectedProvider contextProvider;

  private DatabaseModule_ProvideDatabaseFactory(InjectedProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Every call resolves the Context and asks DatabaseModule for a database; this factory keeps
    // none, so a single shared AppDatabase depends on how it is scoped elsewhere.
    return provideDatabase((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(
      InjectedProvider contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    AppDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
    NullChecks.checkNotNull(database);
    return database;
  }
}
