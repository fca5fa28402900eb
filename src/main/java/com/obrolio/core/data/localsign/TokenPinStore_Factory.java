/*
 * Builds TokenPinStore from a Context. create() stores the Context provider, and each get()
 * resolves it and passes the result to newInstance. As a result, every call constructs a separate
 * store.
 */
package com.obrolio.core.data.localsign;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TokenPinStore_Factory implements Factory<TokenPinStore> {
  private final Provider<Context> contextProvider;

  private TokenPinStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenPinStore get() {
    return newInstance(contextProvider.get());
  }

  public static TokenPinStore_Factory create(Provider<Context> contextProvider) {
    return new TokenPinStore_Factory(contextProvider);
  }

  public static TokenPinStore newInstance(Context context) {
    return new TokenPinStore(context);
  }
}
