/*
 * Pairs a binding from CompleteViewModel to the ViewModel type with a key module whose provide
 * method always returns true.
 */
package com.obrolio.feature.onboarding.complete;

import androidx.lifecycle.ViewModel;

public final class CompleteViewModel_HiltModules {
  private CompleteViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CompleteViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Takes no input and returns a constant, so every caller gets the same answer.
     */
    public static boolean provide() {
      return true;
    }
  }
}
