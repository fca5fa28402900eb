/*
 * Holds two nested holders for ProfileViewModel: BindsModule declares an abstract binding to
 * ViewModel, and KeyModule.provide() returns true on every call.
 */
package com.obrolio.feature.main.profile;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
