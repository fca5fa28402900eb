/*
 * Builds MchdListViewModel for Dagger: get() pulls an McdRepository from the stored Provider,
 * casts it, and passes it to newInstance, which runs the constructor. The private constructor
 * leaves create as the way to obtain a factory.
 */
package com.obrolio.feature.main.mchd.list;

import com.obrolio.core.data.mcd.McdRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MchdListViewModel_Factory implements Factory {
  private final Provider mcdRepositoryProvider;

  private MchdListViewModel_Factory(Provider mcdRepositoryProvider) {
    this.mcdRepositoryProvider = mcdRepositoryProvider;
  }

  @Override
  public MchdListViewModel get() {
    // Each call yields a new instance.
    return newInstance((McdRepository) mcdRepositoryProvider.get());
  }

  public static MchdListViewModel_Factory create(
      Provider mcdRepositoryProvider) {
    return new MchdListViewModel_Factory(mcdRepositoryProvider);
  }

  public static MchdListViewModel newInstance(McdRepository mcdRepository) {
    return new MchdListViewModel(mcdRepository);
  }
}
