/*
 * Produces TokenAuthenticator objects that depend only on a TokenRefresher. The AuthInterceptor
 * factory also requests that type, so both can work from the same refresher when its binding is
 * scoped.
 */
package com.obrolio.core.network.auth;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TokenAuthenticator_Factory implements Factory {
  private final Provider tokenRefresherProvider;

  private TokenAuthenticator_Factory(Provider tokenRefresherProvider) {
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Each get resolves the refresher and wraps it in a new authenticator.
    return newInstance((TokenRefresher) tokenRefresherProvider.get());
  }

  public static TokenAuthenticator_Factory create(
      Provider tokenRefresherProvider) {
    return new TokenAuthenticator_Factory(tokenRefresherProvider);
  }

  public static TokenAuthenticator newInstance(TokenRefresher tokenRefresher) {
    return new TokenAuthenticator(tokenRefresher);
  }
}
