package com.obrolio.core.data.localsign;

import android.content.Context;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class TokenPinStore_Factory implements Factory<TokenPinStore> {
  private final InjectedProvider<Context> contextProvider;

  private TokenPinStore_Factory(InjectedProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenPinStore get() {
    return newInstance(contextProvider.get());
  }

  public static TokenPinStore_Factory create(InjectedProvider<Context> contextProvider) {
    return new TokenPinStore_Factory(contextProvider);
  }

  public static TokenPinStore newInstance(Context context) {
    return new TokenPinStore(context);
  }
}
