/*
 * Holds two Dagger module shapes for UnlockViewModel: BindsModule maps the concrete view model to
 * the ViewModel type, and KeyModule returns a constant true flag.
 */
package com.obrolio.feature.auth.unlock;

import androidx.lifecycle.ViewModel;

public final class UnlockViewModel_HiltModules {
  private UnlockViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UnlockViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
