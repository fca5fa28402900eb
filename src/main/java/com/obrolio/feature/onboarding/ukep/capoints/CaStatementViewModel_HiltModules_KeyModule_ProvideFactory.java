/*
 * Wraps CaStatementViewModel_HiltModules.KeyModule.provide() as a Factory; create() returns one
 * lazily built shared instance held by InstanceHolder.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import dagger.internal.Factory;

public final class CaStatementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static CaStatementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CaStatementViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    // Autoboxes the constant true from KeyModule.provide(), so every call yields Boolean.TRUE.
    return provide();
  }

  public static final class InstanceHolder {
    static final CaStatementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CaStatementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
