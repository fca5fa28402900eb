/*
 * Holds two nested declarations for UkepProgressViewModel: BindsModule declares it as a ViewModel,
 * and KeyModule supplies a constant true flag.
 */
package com.obrolio.feature.onboarding.ukep.progress;

import androidx.lifecycle.ViewModel;

public final class UkepProgressViewModel_HiltModules {
  private UkepProgressViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UkepProgressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
