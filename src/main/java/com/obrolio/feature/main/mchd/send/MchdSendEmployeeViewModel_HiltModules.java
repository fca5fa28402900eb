/*
 * Pairs MchdSendEmployeeViewModel's Hilt modules: BindsModule.binds declares it as a ViewModel,
 * and KeyModule.provide returns a constant true. Neither class can be instantiated.
 */
package com.obrolio.feature.main.mchd.send;

import androidx.lifecycle.ViewModel;

public final class MchdSendEmployeeViewModel_HiltModules {
  private MchdSendEmployeeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MchdSendEmployeeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
