/*
 * Holds two nested holders for SettingsViewModel: BindsModule declares an abstract binding to
 * ViewModel, and KeyModule.provide() returns true on every call.
 */
package com.obrolio.feature.main.settings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
