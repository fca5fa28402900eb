package com.obrolio.core.network.auth;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class TokenAuthenticator_Factory implements ObjectFactory {
  private final InjectedProvider tokenRefresherProvider;

  private TokenAuthenticator_Factory(InjectedProvider tokenRefresherProvider) {
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Each authenticator gets whatever TokenRefresher the provider returns at that moment; whether
    // refreshers are shared is decided by that provider, not here.
    return newInstance((TokenRefresher) tokenRefresherProvider.get());
  }

  public static TokenAuthenticator_Factory create(
      InjectedProvider tokenRefresherProvider) {
    return new TokenAuthenticator_Factory(tokenRefresherProvider);
  }

  public static TokenAuthenticator newInstance(TokenRefresher tokenRefresher) {
    return new TokenAuthenticator(tokenRefresher);
  }
}
