/*
 * Produces ConfirmSignUseCase objects around a CryptoKeySdkGateway. The factory keeps only the
 * gateway provider, and get asks it for a gateway before delegating to newInstance.
 */
package com.obrolio.core.data.usecase.cryptokey;

import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ConfirmSignUseCase_Factory implements Factory {
  private final Provider sdkGatewayProvider;

  private ConfirmSignUseCase_Factory(Provider sdkGatewayProvider) {
    this.sdkGatewayProvider = sdkGatewayProvider;
  }

  @Override
  public ConfirmSignUseCase get() {
    return newInstance((CryptoKeySdkGateway) sdkGatewayProvider.get());
  }

  public static ConfirmSignUseCase_Factory create(
      Provider sdkGatewayProvider) {
    return new ConfirmSignUseCase_Factory(sdkGatewayProvider);
  }

  /**
   * This is the static entry for direct construction without the provider, and the gateway is
   * passed on as given.
   */
  public static ConfirmSignUseCase newInstance(CryptoKeySdkGateway sdkGateway) {
    return new ConfirmSignUseCase(sdkGateway);
  }
}
