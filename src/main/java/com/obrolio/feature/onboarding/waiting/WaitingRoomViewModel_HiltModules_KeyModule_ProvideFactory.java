/*
 * Exposes the true value from WaitingRoomViewModel's KeyModule through one shared factory object.
 */
package com.obrolio.feature.onboarding.waiting;

import dagger.internal.Factory;

public final class WaitingRoomViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean.
    return provide();
  }

  public static WaitingRoomViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance. The JVM builds InstanceHolder on first access, so no lock is
    // needed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WaitingRoomViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final WaitingRoomViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WaitingRoomViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
