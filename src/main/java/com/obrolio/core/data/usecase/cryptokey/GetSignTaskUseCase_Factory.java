package com.obrolio.core.data.usecase.cryptokey;

import com.obrolio.core.data.cryptokey.backend.CryptoKeyBackendClient;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class GetSignTaskUseCase_Factory implements ObjectFactory {
  private final InjectedProvider backendClientProvider;

  private GetSignTaskUseCase_Factory(InjectedProvider backendClientProvider) {
    this.backendClientProvider = backendClientProvider;
  }

  @Override
  public GetSignTaskUseCase get() {
    return newInstance((CryptoKeyBackendClient) backendClientProvider.get());
  }

  public static GetSignTaskUseCase_Factory create(
      InjectedProvider backendClientProvider) {
    // create() only stores the provider; the backend client is not requested until get(), and then
    // once per call.
    return new GetSignTaskUseCase_Factory(backendClientProvider);
  }

  public static GetSignTaskUseCase newInstance(CryptoKeyBackendClient backendClient) {
    return new GetSignTaskUseCase(backendClient);
  }
}
