/*
 * Builds UsbKeyViewModel objects. Each get call takes a watcher from the stored provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.obrolio.feature.onboarding.ukep.usbkey;

import com.obrolio.core.data.localsign.usb.UsbTokenWatcher;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class UsbKeyViewModel_Factory implements Factory<UsbKeyViewModel> {
  private final Provider<UsbTokenWatcher> watcherProvider;

  private UsbKeyViewModel_Factory(Provider<UsbTokenWatcher> watcherProvider) {
    this.watcherProvider = watcherProvider;
  }

  public static UsbKeyViewModel_Factory create(Provider<UsbTokenWatcher> watcherProvider) {
    return new UsbKeyViewModel_Factory(watcherProvider);
  }

  /**
   * Skips the provider for callers that already hold a watcher.
   */
  public static UsbKeyViewModel newInstance(UsbTokenWatcher watcher) {
    return new UsbKeyViewModel(watcher);
  }

  @Override
  public UsbKeyViewModel get() {
    return newInstance(watcherProvider.get());
  }
}
