package com.obrolio.core.network.auth;

import android.content.Context;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class EncryptedTokenStorage_Factory implements ObjectFactory {
  private final InjectedProvider contextProvider;

  private EncryptedTokenStorage_Factory(InjectedProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedTokenStorage get() {
    // The Context is resolved per call and handed straight to EncryptedTokenStorage; each call
    // yields a separate storage object.
    return newInstance((Context) contextProvider.get());
  }

  public static EncryptedTokenStorage_Factory create(InjectedProvider contextProvider) {
    return new EncryptedTokenStorage_Factory(contextProvider);
  }

  public static EncryptedTokenStorage newInstance(Context context) {
    return new EncryptedTokenStorage(context);
  }
}
