/*
 * Groups two nested holders for CaOfficesViewModel: BindsModule declares it as a ViewModel
 * binding, and KeyModule.provide always returns true.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import androidx.lifecycle.ViewModel;

public final class CaOfficesViewModel_HiltModules {
  private CaOfficesViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CaOfficesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
