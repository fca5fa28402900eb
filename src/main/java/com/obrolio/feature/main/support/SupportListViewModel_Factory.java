package com.obrolio.feature.main.support;

import androidx.lifecycle.SavedStateHandle;

import com.obrolio.core.data.support.SupportRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

/**
 * Each get() yields a new SupportListViewModel, with the SavedStateHandle and SupportRepository
 * resolved at that call.
 */
public final class SupportListViewModel_Factory implements Factory {
  private final InjectedProvider savedStateHandleProvider;

  private final InjectedProvider repositoryProvider;

  private SupportListViewModel_Factory(
      InjectedProvider savedStateHandleProvider,
      InjectedProvider repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupportListViewModel get() {
    // The handle comes first and the repository second. Swapped providers in create() fail only at
    // runtime, on these casts.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (SupportRepository) repositoryProvider.get());
  }

  public static SupportListViewModel_Factory create(
      InjectedProvider savedStateHandleProvider,
      InjectedProvider repositoryProvider) {
    return new SupportListViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static SupportListViewModel newInstance(SavedStateHandle savedStateHandle,
      SupportRepository repository) {
    return new SupportListViewModel(savedStateHandle, repository);
  }
}
