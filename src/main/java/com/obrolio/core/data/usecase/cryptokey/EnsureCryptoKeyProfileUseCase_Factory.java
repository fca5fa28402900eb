package com.obrolio.core.data.usecase.cryptokey;

import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class EnsureCryptoKeyProfileUseCase_Factory implements ObjectFactory {
  private final InjectedProvider sdkGatewayProvider;

  private EnsureCryptoKeyProfileUseCase_Factory(
      InjectedProvider sdkGatewayProvider) {
    this.sdkGatewayProvider = sdkGatewayProvider;
  }

  @Override
  public EnsureCryptoKeyProfileUseCase get() {
    return newInstance((CryptoKeySdkGateway) sdkGatewayProvider.get());
  }

  public static EnsureCryptoKeyProfileUseCase_Factory create(
      InjectedProvider sdkGatewayProvider) {
    return new EnsureCryptoKeyProfileUseCase_Factory(sdkGatewayProvider);
  }

  /**
   * Lets callers that already hold a CryptoKeySdkGateway build the use case without a provider;
   * get() goes through this same method.
   */
  public static EnsureCryptoKeyProfileUseCase newInstance(CryptoKeySdkGateway sdkGateway) {
    return new EnsureCryptoKeyProfileUseCase(sdkGateway);
  }
}
