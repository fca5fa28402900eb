/*
 * Holds two nested DI modules for UkepIssueViewModel: a key module that answers true, and an
 * abstract binding that exposes the view model as ViewModel.
 */
package com.obrolio.feature.onboarding.ukep.issue;

import androidx.lifecycle.ViewModel;

public final class UkepIssueViewModel_HiltModules {
  private UkepIssueViewModel_HiltModules() {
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

    /**
     * Declaration only, with no body; the binding exists for the DI framework to implement.
     */
    public abstract ViewModel binds(UkepIssueViewModel vm);
  }
}
