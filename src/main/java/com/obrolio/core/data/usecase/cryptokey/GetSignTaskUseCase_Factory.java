/*
 * Supplies GetSignTaskUseCase objects backed by a CryptoKeyBackendClient, the same client type the
 * sign-completion use case takes. get resolves the client through the stored provider and hands it
 * to newInstance.
 */
package com.obrolio.core.data.usecase.cryptokey;

import com.obrolio.core.data.cryptokey.backend.CryptoKeyBackendClient;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class GetSignTaskUseCase_Factory implements Factory {
  private final Provider backendClientProvider;

  private GetSignTaskUseCase_Factory(Provider backendClientProvider) {
    this.backendClientProvider = backendClientProvider;
  }

  @Override
  public GetSignTaskUseCase get() {
    // The cast relies on the provider yielding a CryptoKeyBackendClient, and the provider is
    // consulted on every call.
    return newInstance((CryptoKeyBackendClient) backendClientProvider.get());
  }

  public static GetSignTaskUseCase_Factory create(
      Provider backendClientProvider) {
    return new GetSignTaskUseCase_Factory(backendClientProvider);
  }

  public static GetSignTaskUseCase newInstance(CryptoKeyBackendClient backendClient) {
    return new GetSignTaskUseCase(backendClient);
  }
}
