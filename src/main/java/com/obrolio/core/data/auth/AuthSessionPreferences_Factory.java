/*
 * Creates AuthSessionPreferences for Dagger from a provided Android Context; create wraps the
 * Context provider, and get resolves it and builds through newInstance.
 */
package com.obrolio.core.data.auth;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class AuthSessionPreferences_Factory implements Factory<AuthSessionPreferences> {
  private final Provider<Context> contextProvider;

  private AuthSessionPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthSessionPreferences get() {
    // The Context is looked up anew on each get and never stored in this factory.
    return newInstance(contextProvider.get());
  }

  public static AuthSessionPreferences_Factory create(Provider<Context> contextProvider) {
    return new AuthSessionPreferences_Factory(contextProvider);
  }

  public static AuthSessionPreferences newInstance(Context context) {
    return new AuthSessionPreferences(context);
  }
}
