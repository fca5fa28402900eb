/*
 * Holds two nested modules for SmsCodeViewModel: BindsModule exposes it as a ViewModel through the
 * bodiless binds method, and KeyModule.provide returns the constant true.
 */
package com.obrolio.feature.auth.sms;

import androidx.lifecycle.ViewModel;

/**
 * @see com.obrolio.feature.auth.sms.SmsCodeViewModel
 */
public final class SmsCodeViewModel_HiltModules {
  private SmsCodeViewModel_HiltModules() {
  }

  /**
   * @see com.obrolio.feature.auth.sms.SmsCodeViewModel
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SmsCodeViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
