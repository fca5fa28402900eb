/*
 * Groups two nested declarations for DocumentDetailViewModel: an abstract binds method that takes
 * the view model typed as ViewModel, and a KeyModule whose provide returns true.
 */
package com.obrolio.feature.main.documents;

import androidx.lifecycle.ViewModel;

public final class DocumentDetailViewModel_HiltModules {
  private DocumentDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DocumentDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
