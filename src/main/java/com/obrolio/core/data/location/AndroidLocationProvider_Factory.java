package com.obrolio.core.data.location;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Builds AndroidLocationProvider from a Context. create() only stores the Context provider. Each
 * get() resolves that provider and passes the Context to newInstance, so every call returns a new
 * location provider.
 */
public final class AndroidLocationProvider_Factory implements Factory<AndroidLocationProvider> {
  private final Provider<Context> contextProvider;

  private AndroidLocationProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidLocationProvider get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidLocationProvider_Factory create(Provider<Context> contextProvider) {
    return new AndroidLocationProvider_Factory(contextProvider);
  }

  public static AndroidLocationProvider newInstance(Context context) {
    return new AndroidLocationProvider(context);
  }
}
