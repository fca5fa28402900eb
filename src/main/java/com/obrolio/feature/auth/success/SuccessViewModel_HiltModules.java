/*
 * Holds two nested modules for SuccessViewModel: BindsModule exposes it as a ViewModel through the
 * bodiless binds method, and KeyModule.provide returns the constant true.
 */
package com.obrolio.feature.auth.success;

import androidx.lifecycle.ViewModel;

/**
 * @see com.obrolio.feature.auth.success.SuccessViewModel
 */
public final class SuccessViewModel_HiltModules {
  private SuccessViewModel_HiltModules() {
  }

  /**
   * @see com.obrolio.feature.auth.success.SuccessViewModel
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SuccessViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
