/*
 * Builds CaFormViewModel objects from five stored InjectedProvider fields, reading each once per
 * get() call. create captures the providers and is the only outside way to make the factory. get
 * resolves them, casts each result and forwards to newInstance, which calls the constructor
 * directly. The debug flag comes from its provider as a boxed Boolean and is unboxed on the way
 * into newInstance.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.data.dadata.DadataRepository;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.onboarding.UkepScanStore;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class CaFormViewModel_Factory implements Factory {
  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider dadataRepositoryProvider;

  private final InjectedProvider scanStoreProvider;

  private final InjectedProvider dispatchersProvider;

  /**
   * Must yield a Boolean; a null here throws NullPointerException when get() unboxes it for
   * newInstance's boolean parameter.
   */
  private final InjectedProvider isDebugBuildProvider;

  private CaFormViewModel_Factory(InjectedProvider onboardingRepositoryProvider,
      InjectedProvider dadataRepositoryProvider,
      InjectedProvider scanStoreProvider, InjectedProvider dispatchersProvider,
      InjectedProvider isDebugBuildProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.dadataRepositoryProvider = dadataRepositoryProvider;
    this.scanStoreProvider = scanStoreProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.isDebugBuildProvider = isDebugBuildProvider;
  }

  @Override
  public CaFormViewModel get() {
    // Providers are queried left to right in the listed order, matching newInstance's parameters;
    // a mismatched type throws ClassCastException.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (DadataRepository) dadataRepositoryProvider.get(), (UkepScanStore) scanStoreProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(), (Boolean) isDebugBuildProvider.get());
  }

  public static CaFormViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider dadataRepositoryProvider,
      InjectedProvider scanStoreProvider, InjectedProvider dispatchersProvider,
      InjectedProvider isDebugBuildProvider) {
    return new CaFormViewModel_Factory(onboardingRepositoryProvider, dadataRepositoryProvider, scanStoreProvider, dispatchersProvider, isDebugBuildProvider);
  }

  public static CaFormViewModel newInstance(OnboardingRepository onboardingRepository,
      DadataRepository dadataRepository, UkepScanStore scanStore, CoroutineDispatchers dispatchers,
      boolean isDebugBuild) {
    return new CaFormViewModel(onboardingRepository, dadataRepository, scanStore, dispatchers, isDebugBuild);
  }
}
