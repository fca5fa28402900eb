/*
 * Holds two nested declarations for UkepSuccessViewModel: BindsModule declares it as a ViewModel,
 * and KeyModule supplies a constant true flag.
 */
package com.obrolio.feature.onboarding.ukep.success;

import androidx.lifecycle.ViewModel;

public final class UkepSuccessViewModel_HiltModules {
  private UkepSuccessViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UkepSuccessViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
