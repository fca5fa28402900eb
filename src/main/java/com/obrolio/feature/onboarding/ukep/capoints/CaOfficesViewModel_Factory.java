/*
 * Builds CaOfficesViewModel objects from two stored InjectedProvider fields, one for the queue
 * repository and one for the onboarding repository. get resolves both on each call and passes them
 * to newInstance, which calls the constructor directly.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import com.obrolio.core.data.ca.CaQueueRepository;
import com.obrolio.core.data.onboarding.OnboardingRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class CaOfficesViewModel_Factory implements Factory {
  private final InjectedProvider repositoryProvider;

  private final InjectedProvider onboardingRepositoryProvider;

  private CaOfficesViewModel_Factory(InjectedProvider repositoryProvider,
      InjectedProvider onboardingRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public CaOfficesViewModel get() {
    // The queue repository comes first, matching newInstance; a provider yielding another type
    // throws ClassCastException.
    return newInstance((CaQueueRepository) repositoryProvider.get(), (OnboardingRepository) onboardingRepositoryProvider.get());
  }

  public static CaOfficesViewModel_Factory create(
      InjectedProvider repositoryProvider,
      InjectedProvider onboardingRepositoryProvider) {
    return new CaOfficesViewModel_Factory(repositoryProvider, onboardingRepositoryProvider);
  }

  public static CaOfficesViewModel newInstance(CaQueueRepository repository,
      OnboardingRepository onboardingRepository) {
    return new CaOfficesViewModel(repository, onboardingRepository);
  }
}
