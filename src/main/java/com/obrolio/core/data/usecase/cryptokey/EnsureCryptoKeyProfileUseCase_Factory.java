/*
 * Creates EnsureCryptoKeyProfileUseCase instances that depend on a CryptoKeySdkGateway. create
 * captures the single provider and get resolves it afresh each time. Whether use cases share one
 * gateway is therefore decided by the scope of the gateway binding, not by this class.
 */
package com.obrolio.core.data.usecase.cryptokey;

import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class EnsureCryptoKeyProfileUseCase_Factory implements Factory {
  private final Provider sdkGatewayProvider;

  private EnsureCryptoKeyProfileUseCase_Factory(
      Provider sdkGatewayProvider) {
    this.sdkGatewayProvider = sdkGatewayProvider;
  }

  @Override
  public EnsureCryptoKeyProfileUseCase get() {
    return newInstance((CryptoKeySdkGateway) sdkGatewayProvider.get());
  }

  public static EnsureCryptoKeyProfileUseCase_Factory create(
      Provider sdkGatewayProvider) {
    return new EnsureCryptoKeyProfileUseCase_Factory(sdkGatewayProvider);
  }

  public static EnsureCryptoKeyProfileUseCase newInstance(CryptoKeySdkGateway sdkGateway) {
    return new EnsureCryptoKeyProfileUseCase(sdkGateway);
  }
}
