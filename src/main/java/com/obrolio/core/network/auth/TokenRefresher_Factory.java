/*
 * Builds a TokenRefresher from token storage, a device id source, an AuthEventBus and a
 * RefreshApi. get resolves three of these dependencies when it runs. The RefreshApi provider is
 * passed through unresolved, so TokenRefresher itself decides when, and how often, to obtain the
 * API.
 */
package com.obrolio.core.network.auth;

import com.obrolio.core.network.device.DeviceIdProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TokenRefresher_Factory implements Factory {
  private final dagger.internal.Provider tokenStorageProvider;

  private final dagger.internal.Provider refreshApiProvider;

  private final dagger.internal.Provider deviceIdProvider;

  private final dagger.internal.Provider authEventBusProvider;

  private TokenRefresher_Factory(dagger.internal.Provider tokenStorageProvider,
      dagger.internal.Provider refreshApiProvider, dagger.internal.Provider deviceIdProvider,
      dagger.internal.Provider authEventBusProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.refreshApiProvider = refreshApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.authEventBusProvider = authEventBusProvider;
  }

  @Override
  public TokenRefresher get() {
    // refreshApiProvider is handed over as is, as a Provider<RefreshApi>. The other three
    // providers are resolved left to right and cast before construction.
    return newInstance((TokenStorage) tokenStorageProvider.get(), refreshApiProvider, (DeviceIdProvider) deviceIdProvider.get(), (AuthEventBus) authEventBusProvider.get());
  }

  public static TokenRefresher_Factory create(dagger.internal.Provider tokenStorageProvider,
      dagger.internal.Provider refreshApiProvider, dagger.internal.Provider deviceIdProvider,
      dagger.internal.Provider authEventBusProvider) {
    return new TokenRefresher_Factory(tokenStorageProvider, refreshApiProvider, deviceIdProvider, authEventBusProvider);
  }

  public static TokenRefresher newInstance(TokenStorage tokenStorage,
      Provider<RefreshApi> refreshApi, DeviceIdProvider deviceIdProvider,
      AuthEventBus authEventBus) {
    return new TokenRefresher(tokenStorage, refreshApi, deviceIdProvider, authEventBus);
  }
}
