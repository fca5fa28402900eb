/*
 * Pairs an abstract binding of CaStatementViewModel as a ViewModel with a key module whose
 * provide() always returns true; private constructors keep both classes from being instantiated
 * directly.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import androidx.lifecycle.ViewModel;

public final class CaStatementViewModel_HiltModules {
  private CaStatementViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CaStatementViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
