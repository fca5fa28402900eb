/*
 * Wraps the key module's constant true in the factory interface. create always hands back one
 * shared instance.
 */
package com.obrolio.feature.onboarding.edo.hub;

import dagger.internal.Factory;

public final class EdoHubViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static EdoHubViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Boxes the primitive result of provide into a Boolean for the object-returning get.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return EdoHubViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on first access, so every create call yields the same
   * object.
   */
  public static final class InstanceHolder {
    static final EdoHubViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EdoHubViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
