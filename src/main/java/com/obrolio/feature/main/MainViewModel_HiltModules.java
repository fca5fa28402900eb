/*
 * Declares Dagger module shapes for MainViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule.provide returns a constant true.
 */
package com.obrolio.feature.main;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
