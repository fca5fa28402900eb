/*
 * Supplies the AppDatabase by passing a Context from its provider to
 * DatabaseModule.INSTANCE.provideDatabase. The DAO factories in this package each consume an
 * AppDatabase through their own provider.
 */
package com.obrolio.core.database.di;

import android.content.Context;

import com.obrolio.core.database.AppDatabase;

import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory {
  private final Provider contextProvider;

  private DatabaseModule_ProvideDatabaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(
      Provider contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    AppDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
    // Preconditions.checkNotNull throws NullPointerException if the module returns null, so a
    // failed database build shows up here rather than at a later DAO lookup.
    Preconditions.checkNotNull(database);
    return database;
  }
}
