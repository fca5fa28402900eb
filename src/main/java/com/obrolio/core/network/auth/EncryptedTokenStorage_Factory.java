/*
 * Creates EncryptedTokenStorage from an Android Context supplied by a provider. get resolves the
 * Context, and newInstance passes it straight to the constructor.
 */
package com.obrolio.core.network.auth;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class EncryptedTokenStorage_Factory implements Factory {
  private final Provider contextProvider;

  private EncryptedTokenStorage_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedTokenStorage get() {
    // Each call constructs a new EncryptedTokenStorage, so one shared instance would have to come
    // from scoping applied around this factory.
    return newInstance((Context) contextProvider.get());
  }

  public static EncryptedTokenStorage_Factory create(Provider contextProvider) {
    return new EncryptedTokenStorage_Factory(contextProvider);
  }

  public static EncryptedTokenStorage newInstance(Context context) {
    return new EncryptedTokenStorage(context);
  }
}
