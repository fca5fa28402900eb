package com.obrolio.core.data.usecase.cryptokey;

import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class ConfirmSignUseCase_Factory implements ObjectFactory {
  private final InjectedProvider sdkGatewayProvider;

  private ConfirmSignUseCase_Factory(InjectedProvider sdkGatewayProvider) {
    this.sdkGatewayProvider = sdkGatewayProvider;
  }

  @Override
  public ConfirmSignUseCase get() {
    // Each call asks the provider for a CryptoKeySdkGateway and wraps it in a new
    // ConfirmSignUseCase, so this factory never shares instances.
    return newInstance((CryptoKeySdkGateway) sdkGatewayProvider.get());
  }

  public static ConfirmSignUseCase_Factory create(
      InjectedProvider sdkGatewayProvider) {
    return new ConfirmSignUseCase_Factory(sdkGatewayProvider);
  }

  public static ConfirmSignUseCase newInstance(CryptoKeySdkGateway sdkGateway) {
    return new ConfirmSignUseCase(sdkGateway);
  }
}
