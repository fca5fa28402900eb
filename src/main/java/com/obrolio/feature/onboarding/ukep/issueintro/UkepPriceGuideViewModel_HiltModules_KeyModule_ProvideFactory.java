/*
 * Dagger Factory that yields the constant true from KeyModule.provide. create returns a single
 * shared instance instead of allocating a new factory.
 */
package com.obrolio.feature.onboarding.ukep.issueintro;

import dagger.internal.Factory;

public final class UkepPriceGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UkepPriceGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UkepPriceGuideViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder class only on first access, so INSTANCE is created lazily and
   * exactly once.
   */
  public static final class InstanceHolder {
    static final UkepPriceGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UkepPriceGuideViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
