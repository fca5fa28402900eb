/*
 * Builds a SupportThreadViewModel from a SavedStateHandle and a SupportRepository. create() stores
 * both providers. Each get() calls them, casts the results and passes them to newInstance, which
 * hands them to the constructor in the same order.
 */
package com.obrolio.feature.main.support;

import androidx.lifecycle.SavedStateHandle;

import com.obrolio.core.data.support.SupportRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SupportThreadViewModel_Factory implements Factory {
  private final Provider savedStateHandleProvider;

  private final Provider repositoryProvider;

  private SupportThreadViewModel_Factory(Provider savedStateHandleProvider,
      Provider repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupportThreadViewModel get() {
    // Providers are read handle first, then repository. Giving them to create() in the opposite
    // order compiles, but fails here with ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (SupportRepository) repositoryProvider.get());
  }

  public static SupportThreadViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider repositoryProvider) {
    return new SupportThreadViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static SupportThreadViewModel newInstance(SavedStateHandle savedStateHandle,
      SupportRepository repository) {
    return new SupportThreadViewModel(savedStateHandle, repository);
  }
}
