/*
 * Builds CaSlotsViewModel objects from six stored InjectedProvider fields: four repositories, the
 * scan store and a SavedStateHandle. create captures the providers and is the only outside way to
 * make the factory. get resolves every provider on each call, casts each result and forwards them
 * to newInstance, which calls the constructor directly. The SavedStateHandle is obtained through a
 * provider just like the repositories rather than being passed into the factory.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import androidx.lifecycle.SavedStateHandle;

import com.obrolio.core.data.ca.CaQueueRepository;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.onboarding.UkepScanStore;
import com.obrolio.core.data.profile.ProfileRepository;
import com.obrolio.core.data.sign.SignCertificateRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class CaSlotsViewModel_Factory implements Factory {
  private final InjectedProvider repositoryProvider;

  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider signRepositoryProvider;

  private final InjectedProvider profileRepositoryProvider;

  private final InjectedProvider scanStoreProvider;

  /**
   * get() asks this provider again on every call; whether that yields the same handle depends on
   * the provider.
   */
  private final InjectedProvider savedStateHandleProvider;

  private CaSlotsViewModel_Factory(InjectedProvider repositoryProvider,
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRepositoryProvider,
      InjectedProvider profileRepositoryProvider,
      InjectedProvider scanStoreProvider, InjectedProvider savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.signRepositoryProvider = signRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.scanStoreProvider = scanStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CaSlotsViewModel get() {
    // Casts run left to right in newInstance's parameter order: queue, onboarding, sign, profile,
    // scan store, saved state; any mismatch throws ClassCastException.
    return newInstance((CaQueueRepository) repositoryProvider.get(), (OnboardingRepository) onboardingRepositoryProvider.get(), (SignCertificateRepository) signRepositoryProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (UkepScanStore) scanStoreProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static CaSlotsViewModel_Factory create(
      InjectedProvider repositoryProvider,
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRepositoryProvider,
      InjectedProvider profileRepositoryProvider,
      InjectedProvider scanStoreProvider, InjectedProvider savedStateHandleProvider) {
    return new CaSlotsViewModel_Factory(repositoryProvider, onboardingRepositoryProvider, signRepositoryProvider, profileRepositoryProvider, scanStoreProvider, savedStateHandleProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller holding all six can build the view model
   * without any provider.
   */
  public static CaSlotsViewModel newInstance(CaQueueRepository repository,
      OnboardingRepository onboardingRepository, SignCertificateRepository signRepository,
      ProfileRepository profileRepository, UkepScanStore scanStore, SavedStateHandle savedStateHandle) {
    return new CaSlotsViewModel(repository, onboardingRepository, signRepository, profileRepository, scanStore, savedStateHandle);
  }
}
