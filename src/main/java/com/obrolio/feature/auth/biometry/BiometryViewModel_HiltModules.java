/*
 * Holds two nested Dagger module shapes for BiometryViewModel: KeyModule's provide always returns
 * true, and BindsModule declares BiometryViewModel bound as a ViewModel.
 */
package com.obrolio.feature.auth.biometry;

import androidx.lifecycle.ViewModel;

public final class BiometryViewModel_HiltModules {
  private BiometryViewModel_HiltModules() {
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

    public abstract ViewModel binds(BiometryViewModel viewModel);
  }
}
