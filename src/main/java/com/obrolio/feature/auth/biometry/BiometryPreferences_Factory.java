/*
 * Builds BiometryPreferences for Dagger from an Android Context. create wraps the Context
 * provider, and each get() fetches a Context and passes it to newInstance, so every call yields a
 * new preferences object.
 */
package com.obrolio.feature.auth.biometry;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BiometryPreferences_Factory implements Factory<BiometryPreferences> {
  private final Provider<Context> contextProvider;

  private BiometryPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometryPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static BiometryPreferences_Factory create(Provider<Context> contextProvider) {
    return new BiometryPreferences_Factory(contextProvider);
  }

  public static BiometryPreferences newInstance(Context context) {
    return new BiometryPreferences(context);
  }
}
