/*
 * Exposes KeyModule.provide as a Factory: get boxes its always-true result, and create returns one
 * shared instance.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import dagger.internal.Factory;

public final class CaApplicationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CaApplicationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CaApplicationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE once, when create first reads this holder class.
   */
  public static final class InstanceHolder {
    static final CaApplicationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CaApplicationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
