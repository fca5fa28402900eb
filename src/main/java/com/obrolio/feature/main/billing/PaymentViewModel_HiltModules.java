/*
 * Groups two nested declarations for PaymentViewModel: an abstract binds method that takes the
 * view model typed as ViewModel, and a KeyModule whose provide returns true.
 */
package com.obrolio.feature.main.billing;

import androidx.lifecycle.ViewModel;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PaymentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
