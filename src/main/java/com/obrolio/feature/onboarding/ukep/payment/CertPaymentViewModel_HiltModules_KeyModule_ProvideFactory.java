/*
 * Dagger Factory that yields the constant true from KeyModule.provide. create returns a single
 * shared instance instead of allocating a new factory.
 */
package com.obrolio.feature.onboarding.ukep.payment;

import dagger.internal.Factory;

public final class CertPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CertPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CertPaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder class only on first access, so INSTANCE is created lazily and
   * exactly once.
   */
  public static final class InstanceHolder {
    static final CertPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CertPaymentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
