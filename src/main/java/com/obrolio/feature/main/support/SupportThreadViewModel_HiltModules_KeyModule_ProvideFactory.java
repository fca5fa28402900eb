/*
 * Exposes SupportThreadViewModel_HiltModules.KeyModule.provide() as a Factory: create() hands back
 * one shared instance, and get() boxes the boolean result into a Boolean.
 */
package com.obrolio.feature.main.support;

import dagger.internal.Factory;

public final class SupportThreadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupportThreadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupportThreadViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance once, the first time create() reaches InstanceHolder, and
     * every later create() returns that same object.
     */
    static final SupportThreadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportThreadViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
