/*
 * Exposes the true value from UsbKeyViewModel's KeyModule through one shared factory object.
 */
package com.obrolio.feature.onboarding.ukep.usbkey;

import dagger.internal.Factory;

public final class UsbKeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean.
    return provide();
  }

  public static UsbKeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance. The JVM builds InstanceHolder on first access, so no lock is
    // needed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UsbKeyViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final UsbKeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UsbKeyViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
