/*
 * Supplies CompleteSignUseCase instances wired to a CryptoKeyBackendClient. create stores the
 * provider and get resolves the client on every call. newInstance does the construction, so
 * callers that already hold a client can skip the provider.
 */
package com.obrolio.core.data.usecase.cryptokey;

import com.obrolio.core.data.cryptokey.backend.CryptoKeyBackendClient;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CompleteSignUseCase_Factory implements Factory {
  private final Provider backendClientProvider;

  private CompleteSignUseCase_Factory(Provider backendClientProvider) {
    this.backendClientProvider = backendClientProvider;
  }

  @Override
  public CompleteSignUseCase get() {
    // Each get returns a fresh use case, and this class caches nothing.
    return newInstance((CryptoKeyBackendClient) backendClientProvider.get());
  }

  public static CompleteSignUseCase_Factory create(
      Provider backendClientProvider) {
    return new CompleteSignUseCase_Factory(backendClientProvider);
  }

  public static CompleteSignUseCase newInstance(CryptoKeyBackendClient backendClient) {
    return new CompleteSignUseCase(backendClient);
  }
}
