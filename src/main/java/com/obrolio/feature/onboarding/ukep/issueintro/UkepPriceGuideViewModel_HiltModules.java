/*
 * Holds two nested DI modules for UkepPriceGuideViewModel: a key module that answers true, and an
 * abstract binding that exposes the view model as ViewModel.
 */
package com.obrolio.feature.onboarding.ukep.issueintro;

import androidx.lifecycle.ViewModel;

public final class UkepPriceGuideViewModel_HiltModules {
  private UkepPriceGuideViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only, with no body; the binding exists for the DI framework to implement.
     */
    public abstract ViewModel binds(UkepPriceGuideViewModel vm);
  }
}
