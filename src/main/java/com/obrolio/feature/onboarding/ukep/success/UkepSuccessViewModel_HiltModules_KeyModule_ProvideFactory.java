/*
 * Exposes KeyModule's constant through one shared, stateless factory. create returns the single
 * instance, and get boxes the always-true result of provide.
 */
package com.obrolio.feature.onboarding.ukep.success;

import dagger.internal.Factory;

public final class UkepSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UkepSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UkepSuccessViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, when the first create call loads this holder.
   */
  public static final class InstanceHolder {
    static final UkepSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UkepSuccessViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
