package com.obrolio.core.data.auth;

import android.content.Context;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class AuthSessionPreferences_Factory implements ObjectFactory<AuthSessionPreferences> {
  private final InjectedProvider<Context> contextProvider;

  private AuthSessionPreferences_Factory(InjectedProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context provider is queried on every get(). Each call returns a new AuthSessionPreferences
   * built from whatever Context comes back.
   */
  @Override
  public AuthSessionPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AuthSessionPreferences_Factory create(InjectedProvider<Context> contextProvider) {
    return new AuthSessionPreferences_Factory(contextProvider);
  }

  public static AuthSessionPreferences newInstance(Context context) {
    return new AuthSessionPreferences(context);
  }
}
