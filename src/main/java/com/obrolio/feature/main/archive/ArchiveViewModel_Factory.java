/*
 * Builds ArchiveViewModel around a single DocumentsRepository. get takes the value from the stored
 * provider, casts it and hands it to newInstance, which calls the constructor.
 */
package com.obrolio.feature.main.archive;

import com.obrolio.core.data.documents.DocumentsRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ArchiveViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private ArchiveViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ArchiveViewModel get() {
    // A value of another type fails here with a ClassCastException, while null passes the cast
    // unchanged.
    return newInstance((DocumentsRepository) repositoryProvider.get());
  }

  public static ArchiveViewModel_Factory create(
      Provider repositoryProvider) {
    return new ArchiveViewModel_Factory(repositoryProvider);
  }

  public static ArchiveViewModel newInstance(DocumentsRepository repository) {
    return new ArchiveViewModel(repository);
  }
}
