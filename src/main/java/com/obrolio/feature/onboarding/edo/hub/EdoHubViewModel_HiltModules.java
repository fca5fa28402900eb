/*
 * Pairs a binding from EdoHubViewModel to the ViewModel type with a key module whose provide
 * method always returns true.
 */
package com.obrolio.feature.onboarding.edo.hub;

import androidx.lifecycle.ViewModel;

public final class EdoHubViewModel_HiltModules {
  private EdoHubViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EdoHubViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, with no inputs or state.
     */
    public static boolean provide() {
      return true;
    }
  }
}
