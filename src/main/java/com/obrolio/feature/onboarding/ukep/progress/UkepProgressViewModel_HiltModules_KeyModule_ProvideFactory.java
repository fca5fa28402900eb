/*
 * Exposes KeyModule's constant through one shared, stateless factory. create hands out that single
 * instance, and get boxes the result of provide, which is always true.
 */
package com.obrolio.feature.onboarding.ukep.progress;

import dagger.internal.Factory;

public final class UkepProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UkepProgressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UkepProgressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, by the JVM, when the first create call loads this holder.
   */
  public static final class InstanceHolder {
    static final UkepProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UkepProgressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
