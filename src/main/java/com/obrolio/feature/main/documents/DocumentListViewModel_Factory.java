/*
 * Builds DocumentListViewModel instances for Dagger from a DocumentsRepository provider and a
 * TimeSource provider. create stores both, and get resolves them and passes the pair to
 * newInstance, which calls the constructor.
 */
package com.obrolio.feature.main.documents;

import com.obrolio.core.common.time.TimeSource;
import com.obrolio.core.data.documents.DocumentsRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DocumentListViewModel_Factory implements Factory<DocumentListViewModel> {
  private final Provider<DocumentsRepository> repositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  private DocumentListViewModel_Factory(Provider<DocumentsRepository> repositoryProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public DocumentListViewModel get() {
    // Both providers are queried on every call, in constructor order. Each get therefore returns a
    // new view model holding whatever instances the providers hand back.
    return newInstance(repositoryProvider.get(), timeSourceProvider.get());
  }

  public static DocumentListViewModel_Factory create(
      Provider<DocumentsRepository> repositoryProvider,
      Provider<TimeSource> timeSourceProvider) {
    return new DocumentListViewModel_Factory(repositoryProvider, timeSourceProvider);
  }

  public static DocumentListViewModel newInstance(DocumentsRepository repository,
      TimeSource timeSource) {
    return new DocumentListViewModel(repository, timeSource);
  }
}
