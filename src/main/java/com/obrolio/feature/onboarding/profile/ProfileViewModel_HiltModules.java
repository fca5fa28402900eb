/*
 * Groups two nested holders for ProfileViewModel: BindsModule declares it as a ViewModel binding,
 * and KeyModule.provide always returns true.
 */
package com.obrolio.feature.onboarding.profile;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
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
