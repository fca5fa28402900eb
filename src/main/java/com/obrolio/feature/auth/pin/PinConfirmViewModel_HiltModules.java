/*
 * Holds two nested modules for PinConfirmViewModel: BindsModule exposes it as a ViewModel through
 * the bodiless binds method, and KeyModule.provide returns the constant true.
 */
package com.obrolio.feature.auth.pin;

import androidx.lifecycle.ViewModel;

/**
 * @see com.obrolio.feature.auth.pin.PinConfirmViewModel
 */
public final class PinConfirmViewModel_HiltModules {
  /**
   * The private constructor stops instances, since the class only groups static members.
   */
  private PinConfirmViewModel_HiltModules() {
  }

  /**
   * @see com.obrolio.feature.auth.pin.PinConfirmViewModel
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PinConfirmViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
