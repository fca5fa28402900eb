/*
 * Holds two Hilt modules for UsbKeyViewModel. KeyModule's provide always returns true, and the
 * abstract BindsModule's binds exposes the view model as a ViewModel.
 */
package com.obrolio.feature.onboarding.ukep.usbkey;

import androidx.lifecycle.ViewModel;

public final class UsbKeyViewModel_HiltModules {
  private UsbKeyViewModel_HiltModules() {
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

    public abstract ViewModel binds(UsbKeyViewModel vm);
  }
}
