/*
 * Wires an AuthInterceptor from a TokenStorage and a TokenRefresher. The factory holds one
 * provider for each, and get resolves both and passes them to newInstance, storage first and
 * refresher second.
 */
package com.obrolio.core.network.auth;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class AuthInterceptor_Factory implements Factory {
  private final Provider tokenStorageProvider;

  private final Provider tokenRefresherProvider;

  private AuthInterceptor_Factory(Provider tokenStorageProvider,
      Provider tokenRefresherProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Java evaluates the arguments left to right, so storage is resolved before the refresher. If
    // the first provider throws, the second is never asked.
    return newInstance((TokenStorage) tokenStorageProvider.get(), (TokenRefresher) tokenRefresherProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider tokenStorageProvider,
      Provider tokenRefresherProvider) {
    return new AuthInterceptor_Factory(tokenStorageProvider, tokenRefresherProvider);
  }

  public static AuthInterceptor newInstance(TokenStorage tokenStorage,
      TokenRefresher tokenRefresher) {
    return new AuthInterceptor(tokenStorage, tokenRefresher);
  }
}
