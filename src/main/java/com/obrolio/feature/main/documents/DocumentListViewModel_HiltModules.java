/*
 * Groups two nested declarations for DocumentListViewModel: an abstract binds method that takes
 * the view model typed as ViewModel, and a KeyModule whose provide returns true.
 */
package com.obrolio.feature.main.documents;

import androidx.lifecycle.ViewModel;

public final class DocumentListViewModel_HiltModules {
  private DocumentListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DocumentListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
