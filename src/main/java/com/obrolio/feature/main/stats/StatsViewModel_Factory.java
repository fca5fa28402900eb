/*
 * Builds a StatsViewModel: create() stores a Provider, and each get() takes a DocumentsRepository
 * from it, casts it and passes it to newInstance, which calls the constructor.
 */
package com.obrolio.feature.main.stats;

import com.obrolio.core.data.documents.DocumentsRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class StatsViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private StatsViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StatsViewModel get() {
    // The cast fails with ClassCastException if the provider yields anything but a
    // DocumentsRepository.
    return newInstance((DocumentsRepository) repositoryProvider.get());
  }

  public static StatsViewModel_Factory create(
      Provider repositoryProvider) {
    return new StatsViewModel_Factory(repositoryProvider);
  }

  public static StatsViewModel newInstance(DocumentsRepository repository) {
    return new StatsViewModel(repository);
  }
}
