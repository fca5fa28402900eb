/*
 * Builds an AuthRepository from ten separately supplied dependencies. create stores one provider
 * per dependency; each get resolves all of them and passes the results, in constructor order, to
 * newInstance, which calls the AuthRepository constructor. Callers that already hold the
 * dependencies can call newInstance directly and skip the providers.
 */
package com.obrolio.core.data.auth;

import com.obrolio.core.data.documents.OfflineCacheCleaner;
import com.obrolio.core.data.localsign.TokenPinStore;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.auth.AuthApi;
import com.obrolio.core.network.auth.AuthEventBus;
import com.obrolio.core.network.auth.TokenStorage;
import com.obrolio.core.network.device.DeviceIdProvider;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<AuthSessionPreferences> sessionPreferencesProvider;

  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<AuthEventBus> authEventBusProvider;

  private final Provider<ApiErrorParser> errorParserProvider;

  /**
   * Unlike the other providers this one yields a boxed Boolean; it is unboxed when passed to the
   * boolean parameter of newInstance, so a provider returning null makes get throw
   * NullPointerException.
   */
  private final Provider<Boolean> isTestOtpProvider;

  private final Provider<OfflineCacheCleaner> offlineCacheCleanerProvider;

  private final Provider<TokenPinStore> tokenPinStoreProvider;

  /**
   * Private so that instances come only from create; the constructor only stores the providers and
   * resolves none of them.
   */
  private AuthRepository_Factory(Provider<AuthApi> authApiProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<AuthSessionPreferences> sessionPreferencesProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<AuthEventBus> authEventBusProvider,
      Provider<ApiErrorParser> errorParserProvider, Provider<Boolean> isTestOtpProvider,
      Provider<OfflineCacheCleaner> offlineCacheCleanerProvider,
      Provider<TokenPinStore> tokenPinStoreProvider) {
    this.authApiProvider = authApiProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.authEventBusProvider = authEventBusProvider;
    this.errorParserProvider = errorParserProvider;
    this.isTestOtpProvider = isTestOtpProvider;
    this.offlineCacheCleanerProvider = offlineCacheCleanerProvider;
    this.tokenPinStoreProvider = tokenPinStoreProvider;
  }

  @Override
  public AuthRepository get() {
    // Java evaluates the arguments left to right, so the providers are queried in the listed
    // order, and an exception from any of them stops the call before an AuthRepository exists. No
    // result is cached: each get builds a fresh repository, though the dependencies it receives
    // are whatever their providers return.
    return newInstance(authApiProvider.get(), tokenStorageProvider.get(), sessionPreferencesProvider.get(), onboardingRepositoryProvider.get(), deviceIdProvider.get(), authEventBusProvider.get(), errorParserProvider.get(), isTestOtpProvider.get(), offlineCacheCleanerProvider.get(), tokenPinStoreProvider.get());
  }

  public static AuthRepository_Factory create(Provider<AuthApi> authApiProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<AuthSessionPreferences> sessionPreferencesProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<AuthEventBus> authEventBusProvider,
      Provider<ApiErrorParser> errorParserProvider, Provider<Boolean> isTestOtpProvider,
      Provider<OfflineCacheCleaner> offlineCacheCleanerProvider,
      Provider<TokenPinStore> tokenPinStoreProvider) {
    return new AuthRepository_Factory(authApiProvider, tokenStorageProvider, sessionPreferencesProvider, onboardingRepositoryProvider, deviceIdProvider, authEventBusProvider, errorParserProvider, isTestOtpProvider, offlineCacheCleanerProvider, tokenPinStoreProvider);
  }

  /**
   * Takes isTestOtp as a primitive boolean, so by this point the flag is always true or false; the
   * arguments go to the constructor in the same positions they arrive.
   */
  public static AuthRepository newInstance(AuthApi authApi, TokenStorage tokenStorage,
      AuthSessionPreferences sessionPreferences, OnboardingRepository onboardingRepository,
      DeviceIdProvider deviceIdProvider, AuthEventBus authEventBus, ApiErrorParser errorParser,
      boolean isTestOtp, OfflineCacheCleaner offlineCacheCleaner, TokenPinStore tokenPinStore) {
    return new AuthRepository(authApi, tokenStorage, sessionPreferences, onboardingRepository, deviceIdProvider, authEventBus, errorParser, isTestOtp, offlineCacheCleaner, tokenPinStore);
  }
}
