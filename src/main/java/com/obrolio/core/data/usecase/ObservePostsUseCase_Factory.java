/*
 * Builds ObservePostsUseCase objects from a PostRepository obtained through a provider. create
 * wraps the provider once, and each get resolves the repository and passes it to newInstance.
 */
package com.obrolio.core.data.usecase;

import com.obrolio.core.data.repository.PostRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ObservePostsUseCase_Factory implements Factory {
  private final Provider repositoryProvider;

  private ObservePostsUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObservePostsUseCase get() {
    // The raw provider's result is cast to PostRepository, so a non-null result of another type
    // fails here with ClassCastException.
    return newInstance((PostRepository) repositoryProvider.get());
  }

  public static ObservePostsUseCase_Factory create(Provider repositoryProvider) {
    return new ObservePostsUseCase_Factory(repositoryProvider);
  }

  public static ObservePostsUseCase newInstance(PostRepository repository) {
    return new ObservePostsUseCase(repository);
  }
}
