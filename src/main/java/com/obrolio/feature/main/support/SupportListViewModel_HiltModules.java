/*
 * Holds two nested holders for SupportListViewModel: BindsModule declares an abstract binding to
 * ViewModel, and KeyModule.provide() returns true on every call.
 */
package com.obrolio.feature.main.support;

import androidx.lifecycle.ViewModel;

public final class SupportListViewModel_HiltModules {
  private SupportListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SupportListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
