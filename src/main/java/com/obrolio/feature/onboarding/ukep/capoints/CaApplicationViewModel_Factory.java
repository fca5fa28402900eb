/*
 * Builds CaApplicationViewModel objects from four stored InjectedProvider fields, reading each
 * once per get() call. create captures the providers and is the only outside way to make the
 * factory. get resolves them, casts each result and forwards to newInstance, which calls the
 * constructor directly. Callers already holding the repository, gateway, scan store and
 * dispatchers can call newInstance without providers.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.onboarding.UkepScanStore;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class CaApplicationViewModel_Factory implements Factory {
  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider sdkGatewayProvider;

  private final InjectedProvider scanStoreProvider;

  private final InjectedProvider dispatchersProvider;

  /**
   * Only assigns fields; no provider is queried until get() runs.
   */
  private CaApplicationViewModel_Factory(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider sdkGatewayProvider, InjectedProvider scanStoreProvider,
      InjectedProvider dispatchersProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.sdkGatewayProvider = sdkGatewayProvider;
    this.scanStoreProvider = scanStoreProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CaApplicationViewModel get() {
    // Arguments go onboarding repository, SDK gateway, scan store, dispatchers; a provider
    // yielding another type throws ClassCastException here.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (CryptoKeySdkGateway) sdkGatewayProvider.get(), (UkepScanStore) scanStoreProvider.get(), (CoroutineDispatchers) dispatchersProvider.get());
  }

  public static CaApplicationViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider sdkGatewayProvider, InjectedProvider scanStoreProvider,
      InjectedProvider dispatchersProvider) {
    return new CaApplicationViewModel_Factory(onboardingRepositoryProvider, sdkGatewayProvider, scanStoreProvider, dispatchersProvider);
  }

  public static CaApplicationViewModel newInstance(OnboardingRepository onboardingRepository,
      CryptoKeySdkGateway sdkGateway, UkepScanStore scanStore, CoroutineDispatchers dispatchers) {
    return new CaApplicationViewModel(onboardingRepository, sdkGateway, scanStore, dispatchers);
  }
}
