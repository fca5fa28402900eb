/*
 * Groups two nested holders for UkepApplicationViewModel: BindsModule declares it as a ViewModel
 * binding, and KeyModule.provide always returns true.
 */
package com.obrolio.feature.onboarding.ukep.application;

import androidx.lifecycle.ViewModel;

public final class UkepApplicationViewModel_HiltModules {
  private UkepApplicationViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UkepApplicationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
