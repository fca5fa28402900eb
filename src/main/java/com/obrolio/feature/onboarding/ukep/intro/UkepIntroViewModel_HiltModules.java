/*
 * Pairs an abstract binding of UkepIntroViewModel as a ViewModel with a key module whose provide()
 * always returns true; private constructors keep both classes from being instantiated directly.
 */
package com.obrolio.feature.onboarding.ukep.intro;

import androidx.lifecycle.ViewModel;

public final class UkepIntroViewModel_HiltModules {
  private UkepIntroViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UkepIntroViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
