/*
 * Holds HomeViewModel's two Hilt modules: BindsModule.binds exposes it as a ViewModel, and
 * KeyModule.provide returns true unconditionally.
 */
package com.obrolio.feature.main.home;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
