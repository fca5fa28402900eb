/*
 * Builds MchdSendEmployeeViewModel for Dagger: get() pulls an McdRepository from the stored
 * Provider, casts it, and passes it to newInstance, which runs the constructor. The private
 * constructor leaves create as the way to obtain a factory. newInstance also works directly with
 * an existing repository.
 */
package com.obrolio.feature.main.mchd.send;

import com.obrolio.core.data.mcd.McdRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MchdSendEmployeeViewModel_Factory implements Factory {
  private final Provider mcdRepositoryProvider;

  private MchdSendEmployeeViewModel_Factory(Provider mcdRepositoryProvider) {
    this.mcdRepositoryProvider = mcdRepositoryProvider;
  }

  @Override
  public MchdSendEmployeeViewModel get() {
    return newInstance((McdRepository) mcdRepositoryProvider.get());
  }

  public static MchdSendEmployeeViewModel_Factory create(
      Provider mcdRepositoryProvider) {
    return new MchdSendEmployeeViewModel_Factory(mcdRepositoryProvider);
  }

  public static MchdSendEmployeeViewModel newInstance(McdRepository mcdRepository) {
    return new MchdSendEmployeeViewModel(mcdRepository);
  }
}
