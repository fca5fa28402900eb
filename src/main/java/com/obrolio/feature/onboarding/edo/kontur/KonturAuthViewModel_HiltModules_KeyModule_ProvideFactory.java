/*
 * Exposes the key module's constant true through the factory interface. create always returns one
 * shared instance.
 */
package com.obrolio.feature.onboarding.edo.kontur;

import dagger.internal.Factory;

public final class KonturAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static KonturAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Boxes the primitive boolean from provide into a Boolean, as the object-returning get requires.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return KonturAuthViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on first use, so every create call returns the same
   * object.
   */
  public static final class InstanceHolder {
    static final KonturAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KonturAuthViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
