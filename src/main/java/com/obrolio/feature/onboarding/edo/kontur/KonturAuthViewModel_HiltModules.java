/*
 * Pairs a binding from KonturAuthViewModel to the ViewModel type with a key module whose provide
 * method always returns the constant true.
 */
package com.obrolio.feature.onboarding.edo.kontur;

import androidx.lifecycle.ViewModel;

public final class KonturAuthViewModel_HiltModules {
  private KonturAuthViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(KonturAuthViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
