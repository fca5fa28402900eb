/*
 * Registers RootViewModel with Hilt's view model map: BindsModule binds it as a ViewModel, and
 * KeyModule marks its key as present.
 */
package com.obrolio;

import androidx.lifecycle.ViewModel;

public final class RootViewModel_HiltModules {
  private RootViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RootViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
