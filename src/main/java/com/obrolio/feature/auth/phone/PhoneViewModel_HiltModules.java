/*
 * Holds two nested Dagger module shapes for PhoneViewModel: KeyModule's provide always returns
 * true, and BindsModule declares PhoneViewModel bound as a ViewModel.
 */
package com.obrolio.feature.auth.phone;

import androidx.lifecycle.ViewModel;

public final class PhoneViewModel_HiltModules {
  private PhoneViewModel_HiltModules() {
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

    public abstract ViewModel binds(PhoneViewModel viewModel);
  }
}
