package com.obrolio.core.data.usecase.cryptokey;

import com.obrolio.core.data.cryptokey.backend.CryptoKeyBackendClient;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class CompleteSignUseCase_Factory implements ObjectFactory {
  private final InjectedProvider backendClientProvider;

  private CompleteSignUseCase_Factory(InjectedProvider backendClientProvider) {
    this.backendClientProvider = backendClientProvider;
  }

  @Override
  public CompleteSignUseCase get() {
    // The provider's value is cast to CryptoKeyBackendClient, so a provider yielding another type
    // fails here with ClassCastException, not at create().
    return newInstance((CryptoKeyBackendClient) backendClientProvider.get());
  }

  public static CompleteSignUseCase_Factory create(
      InjectedProvider backendClientProvider) {
    return new CompleteSignUseCase_Factory(backendClientProvider);
  }

  public static CompleteSignUseCase newInstance(CryptoKeyBackendClient backendClient) {
    return new CompleteSignUseCase(backendClient);
  }
}
