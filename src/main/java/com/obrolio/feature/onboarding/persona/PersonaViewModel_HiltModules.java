/*
 * Pairs a binding from PersonaViewModel to the ViewModel type with a key module whose provide
 * method always returns true.
 */
package com.obrolio.feature.onboarding.persona;

import androidx.lifecycle.ViewModel;

public final class PersonaViewModel_HiltModules {
  private PersonaViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PersonaViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant with no inputs, so every call gives true.
     */
    public static boolean provide() {
      return true;
    }
  }
}
