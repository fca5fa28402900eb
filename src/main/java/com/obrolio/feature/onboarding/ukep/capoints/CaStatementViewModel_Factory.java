/*
 * Builds CaStatementViewModel from four injected providers. create() stores them, and each get()
 * reads one value from each provider and passes them to newInstance, which calls the constructor.
 * newInstance can also be called directly with ready dependencies, skipping the providers.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.onboarding.UkepScanStore;
import com.obrolio.core.data.sign.SignCertificateRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class CaStatementViewModel_Factory implements Factory {
  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider signRepositoryProvider;

  private final InjectedProvider scanStoreProvider;

  private final InjectedProvider dispatchersProvider;

  /**
   * The constructor is private, so create() is the only way to build the factory; no provider is
   * read until get() runs.
   */
  private CaStatementViewModel_Factory(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRepositoryProvider,
      InjectedProvider scanStoreProvider,
      InjectedProvider dispatchersProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.signRepositoryProvider = signRepositoryProvider;
    this.scanStoreProvider = scanStoreProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CaStatementViewModel get() {
    // Providers are read in constructor-argument order and each result is cast to its parameter
    // type, so a provider of the wrong type fails here with ClassCastException; every call builds
    // a fresh view model.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (SignCertificateRepository) signRepositoryProvider.get(), (UkepScanStore) scanStoreProvider.get(), (CoroutineDispatchers) dispatchersProvider.get());
  }

  public static CaStatementViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRepositoryProvider,
      InjectedProvider scanStoreProvider,
      InjectedProvider dispatchersProvider) {
    return new CaStatementViewModel_Factory(onboardingRepositoryProvider, signRepositoryProvider, scanStoreProvider, dispatchersProvider);
  }

  public static CaStatementViewModel newInstance(OnboardingRepository onboardingRepository,
      SignCertificateRepository signRepository, UkepScanStore scanStore,
      CoroutineDispatchers dispatchers) {
    return new CaStatementViewModel(onboardingRepository, signRepository, scanStore, dispatchers);
  }
}
