/*
 * Builds UsbTokenWatcher from an application Context. The Context provider saved by create() is
 * resolved on each get() and passed to newInstance. As a result, every call constructs a separate
 * watcher.
 */
package com.obrolio.core.data.localsign.usb;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UsbTokenWatcher_Factory implements Factory<UsbTokenWatcher> {
  private final Provider<Context> appContextProvider;

  private UsbTokenWatcher_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UsbTokenWatcher get() {
    return newInstance(appContextProvider.get());
  }

  public static UsbTokenWatcher_Factory create(Provider<Context> appContextProvider) {
    return new UsbTokenWatcher_Factory(appContextProvider);
  }

  public static UsbTokenWatcher newInstance(Context appContext) {
    return new UsbTokenWatcher(appContext);
  }
}
