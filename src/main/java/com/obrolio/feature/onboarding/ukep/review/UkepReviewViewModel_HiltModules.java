/*
 * Holds two nested declarations for UkepReviewViewModel: BindsModule declares it as a ViewModel,
 * and KeyModule supplies a constant true flag.
 */
package com.obrolio.feature.onboarding.ukep.review;

import androidx.lifecycle.ViewModel;

public final class UkepReviewViewModel_HiltModules {
  private UkepReviewViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UkepReviewViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
