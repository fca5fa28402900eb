/*
 * Exposes CaSlotsViewModel_HiltModules.KeyModule.provide() as a Factory, both statically and
 * through get(), which boxes the result; create() hands back one shared instance.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import dagger.internal.Factory;

public final class CaSlotsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static CaSlotsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CaSlotsViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The nested holder class is initialized on first access, so the shared instance is built lazily
   * and exactly once.
   */
  public static final class InstanceHolder {
    static final CaSlotsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CaSlotsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
