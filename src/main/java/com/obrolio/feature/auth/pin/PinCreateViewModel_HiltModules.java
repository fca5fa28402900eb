/*
 * Holds two nested modules for PinCreateViewModel: BindsModule exposes it as a ViewModel through
 * the bodiless binds method, and KeyModule.provide returns the constant true.
 */
package com.obrolio.feature.auth.pin;

import androidx.lifecycle.ViewModel;

/**
 * @see com.obrolio.feature.auth.pin.PinCreateViewModel
 */
public final class PinCreateViewModel_HiltModules {
  private PinCreateViewModel_HiltModules() {
  }

  /**
   * @see com.obrolio.feature.auth.pin.PinCreateViewModel
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PinCreateViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
