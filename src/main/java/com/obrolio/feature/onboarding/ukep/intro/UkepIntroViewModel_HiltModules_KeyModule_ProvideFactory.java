/*
 * Wraps UkepIntroViewModel_HiltModules.KeyModule.provide() as a Factory whose get() boxes the
 * constant true; create() returns one shared instance.
 */
package com.obrolio.feature.onboarding.ukep.intro;

import dagger.internal.Factory;

public final class UkepIntroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static UkepIntroViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UkepIntroViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder is initialized on first access, so the singleton is created lazily and once.
     */
    static final UkepIntroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UkepIntroViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
