/*
 * Holds two Hilt modules for TokenSignViewModel. KeyModule's provide always returns true, and the
 * abstract BindsModule's binds exposes the view model as a ViewModel.
 */
package com.obrolio.feature.onboarding.ukep.token;

import androidx.lifecycle.ViewModel;

public final class TokenSignViewModel_HiltModules {
  private TokenSignViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TokenSignViewModel vm);
  }
}
