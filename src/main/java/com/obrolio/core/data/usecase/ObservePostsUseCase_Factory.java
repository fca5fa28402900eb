package com.obrolio.core.data.usecase;

import com.obrolio.core.data.repository.PostRepository;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Builds ObservePostsUseCase from a PostRepository obtained through the held provider.
 */
public final class ObservePostsUseCase_Factory implements ObjectFactory {
  private final InjectedProvider repositoryProvider;

  private ObservePostsUseCase_Factory(InjectedProvider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObservePostsUseCase get() {
    // Resolves the repository on every call and returns a new use case each time; nothing is
    // cached here.
    return newInstance((PostRepository) repositoryProvider.get());
  }

  public static ObservePostsUseCase_Factory create(InjectedProvider repositoryProvider) {
    return new ObservePostsUseCase_Factory(repositoryProvider);
  }

  public static ObservePostsUseCase newInstance(PostRepository repository) {
    return new ObservePostsUseCase(repository);
  }
}
