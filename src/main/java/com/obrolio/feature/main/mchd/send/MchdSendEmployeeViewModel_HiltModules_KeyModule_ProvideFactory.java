/*
 * Wraps KeyModule.provide in a Dagger Factory: get() boxes its constant true into a Boolean.
 * create hands out one shared instance instead of allocating a new one each time.
 */
package com.obrolio.feature.main.mchd.send;

import dagger.internal.Factory;

public final class MchdSendEmployeeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MchdSendEmployeeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MchdSendEmployeeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, on first access to this holder, such as from create.
   */
  public static final class InstanceHolder {
    static final MchdSendEmployeeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MchdSendEmployeeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
