/*
 * Exposes the key module's constant true through the factory interface. create always returns one
 * shared instance.
 */
package com.obrolio.feature.onboarding.complete;

import dagger.internal.Factory;

public final class CompleteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static CompleteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Boxes the primitive result from provide into a Boolean to satisfy the factory's
   * object-returning get.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CompleteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on its first use, so every create call returns the same
   * object.
   */
  public static final class InstanceHolder {
    static final CompleteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompleteViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
