package com.obrolio.core.data.location;

import android.content.Context;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Builds AndroidLocationProvider. create() only stores the Context provider, and nothing is
 * resolved until get().
 */
public final class AndroidLocationProvider_Factory implements ObjectFactory<AndroidLocationProvider> {
  private final InjectedProvider<Context> contextProvider;

  private AndroidLocationProvider_Factory(InjectedProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidLocationProvider get() {
    // Every call constructs a fresh AndroidLocationProvider.
    return newInstance(contextProvider.get());
  }

  public static AndroidLocationProvider_Factory create(InjectedProvider<Context> contextProvider) {
    return new AndroidLocationProvider_Factory(contextProvider);
  }

  public static AndroidLocationProvider newInstance(Context context) {
    return new AndroidLocationProvider(context);
  }
}
