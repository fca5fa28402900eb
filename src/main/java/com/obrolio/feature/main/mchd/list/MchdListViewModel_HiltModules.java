/*
 * Pairs MchdListViewModel's Hilt modules: BindsModule.binds declares it as a ViewModel, and
 * KeyModule.provide returns a constant true. Neither class can be instantiated.
 */
package com.obrolio.feature.main.mchd.list;

import androidx.lifecycle.ViewModel;

public final class MchdListViewModel_HiltModules {
  private MchdListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MchdListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
