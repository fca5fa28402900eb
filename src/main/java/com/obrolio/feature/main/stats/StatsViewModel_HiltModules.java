/*
 * Holds two nested holders for StatsViewModel: BindsModule declares an abstract binding to
 * ViewModel, and KeyModule.provide() returns true on every call.
 */
package com.obrolio.feature.main.stats;

import androidx.lifecycle.ViewModel;

public final class StatsViewModel_HiltModules {
  private StatsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StatsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
