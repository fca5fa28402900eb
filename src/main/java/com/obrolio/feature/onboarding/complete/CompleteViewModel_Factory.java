/*
 * Builds CompleteViewModel instances from two injected providers. create stores the providers, and
 * each get call pulls one onboarding repository and one profile repository from them and passes
 * both to newInstance, which calls the constructor.
 */
package com.obrolio.feature.onboarding.complete;

import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.profile.ProfileRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class CompleteViewModel_Factory implements Factory {
  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider profileRepositoryProvider;

  private CompleteViewModel_Factory(InjectedProvider onboardingRepositoryProvider,
      InjectedProvider profileRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * This is the only way to obtain a factory, because the constructor is private. The providers
   * are only stored here and are not called until get runs.
   */
  public static CompleteViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider profileRepositoryProvider) {
    return new CompleteViewModel_Factory(onboardingRepositoryProvider, profileRepositoryProvider);
  }

  public static CompleteViewModel newInstance(OnboardingRepository onboardingRepository,
      ProfileRepository profileRepository) {
    return new CompleteViewModel(onboardingRepository, profileRepository);
  }

  /**
   * Builds a new view model on every call. A provider that yields an object of the wrong type
   * fails here with a ClassCastException.
   */
  @Override
  public CompleteViewModel get() {
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(),
        (ProfileRepository) profileRepositoryProvider.get());
  }
}
