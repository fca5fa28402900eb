/*
 * Exposes SupportListViewModel_HiltModules.KeyModule.provide() as a Factory: create() returns one
 * shared instance, and get() boxes the boolean from provide() into a Boolean.
 */
package com.obrolio.feature.main.support;

import dagger.internal.Factory;

public final class SupportListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupportListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupportListViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance once, when create() first touches InstanceHolder, and every
     * later create() returns that same object.
     */
    static final SupportListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
