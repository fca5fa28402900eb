/*
 * Declares UkepQrViewModel as a ViewModel in BindsModule, and has KeyModule supply a constant true
 * flag.
 */
package com.obrolio.feature.onboarding.ukep.qr;

import androidx.lifecycle.ViewModel;

public final class UkepQrViewModel_HiltModules {
  private UkepQrViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UkepQrViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
