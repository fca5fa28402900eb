/*
 * Holds two Dagger module shapes for ArchiveViewModel: BindsModule maps the concrete view model to
 * the ViewModel type, and KeyModule returns a constant true flag.
 */
package com.obrolio.feature.main.archive;

import androidx.lifecycle.ViewModel;

public final class ArchiveViewModel_HiltModules {
  private ArchiveViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ArchiveViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
