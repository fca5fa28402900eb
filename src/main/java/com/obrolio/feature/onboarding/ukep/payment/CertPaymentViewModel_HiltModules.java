/*
 * Holds two nested DI modules for CertPaymentViewModel: a key module that answers true, and an
 * abstract binding that exposes the view model as ViewModel.
 */
package com.obrolio.feature.onboarding.ukep.payment;

import androidx.lifecycle.ViewModel;

public final class CertPaymentViewModel_HiltModules {
  private CertPaymentViewModel_HiltModules() {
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
    public abstract ViewModel binds(CertPaymentViewModel vm);
  }
}
