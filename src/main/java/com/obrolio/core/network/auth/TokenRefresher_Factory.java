package com.obrolio.core.network.auth;

import com.obrolio.core.network.device.DeviceIdProvider;

import javax.inject.Provider;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class TokenRefresher_Factory implements ObjectFactory {
  private final InjectedProvider tokenStorageProvider;

  private final InjectedProvider refreshApiProvider;

  private final InjectedProvider deviceIdProvider;

  private final InjectedProvider authEventBusProvider;

  private TokenRefresher_Factory(InjectedProvider tokenStorageProvider,
      InjectedProvider refreshApiProvider, InjectedProvider deviceIdProvider,
      InjectedProvider authEventBusProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.refreshApiProvider = refreshApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.authEventBusProvider = authEventBusProvider;
  }

  @Override
  public TokenRefresher get() {
    // Three dependencies are resolved now, but refreshApiProvider is passed unresolved, so no
    // RefreshApi is obtained while the refresher is built; TokenRefresher receives the provider
    // itself.
    return newInstance((TokenStorage) tokenStorageProvider.get(), refreshApiProvider, (DeviceIdProvider) deviceIdProvider.get(), (AuthEventBus) authEventBusProvider.get());
  }

  public static TokenRefresher_Factory create(InjectedProvider tokenStorageProvider,
      InjectedProvider refreshApiProvider, InjectedProvider deviceIdProvider,
      InjectedProvider authEventBusProvider) {
    return new TokenRefresher_Factory(tokenStorageProvider, refreshApiProvider, deviceIdProvider, authEventBusProvider);
  }

  /**
   * Takes Provider<RefreshApi> instead of a RefreshApi, so direct callers must supply a provider;
   * the other three arguments are plain instances.
   */
  public static TokenRefresher newInstance(TokenStorage tokenStorage,
      Provider<RefreshApi> refreshApi, DeviceIdProvider deviceIdProvider,
      AuthEventBus authEventBus) {
    return new TokenRefresher(tokenStorage, refreshApi, deviceIdProvider, authEventBus);
  }
}
