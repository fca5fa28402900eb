/*
 * Holds two nested holders for SupportThreadViewModel: BindsModule declares an abstract binding to
 * ViewModel, and KeyModule.provide() returns true on every call.
 */
package com.obrolio.feature.main.support;

import androidx.lifecycle.ViewModel;

public final class SupportThreadViewModel_HiltModules {
  private SupportThreadViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SupportThreadViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
