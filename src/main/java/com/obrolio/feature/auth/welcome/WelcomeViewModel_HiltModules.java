/*
 * Declares Dagger module shapes for WelcomeViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule.provide returns a constant true.
 */
package com.obrolio.feature.auth.welcome;

import androidx.lifecycle.ViewModel;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WelcomeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
