/*
 * Builds UkepProgressViewModel instances from one OnboardingRepository supplier. create wraps the
 * supplier, and each get call pulls a repository from it and hands it to newInstance, which runs
 * the constructor.
 */
package com.obrolio.feature.onboarding.ukep.progress;

import com.obrolio.core.data.onboarding.OnboardingRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class UkepProgressViewModel_Factory implements Factory {
  private final InjectedProvider onboardingRepositoryProvider;

  /**
   * Private, so create is the only way to get a factory from outside this class.
   */
  private UkepProgressViewModel_Factory(InjectedProvider onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public UkepProgressViewModel get() {
    // Throws ClassCastException if the supplier yields anything other than an
    // OnboardingRepository.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get());
  }

  public static UkepProgressViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider) {
    return new UkepProgressViewModel_Factory(onboardingRepositoryProvider);
  }

  public static UkepProgressViewModel newInstance(OnboardingRepository onboardingRepository) {
    return new UkepProgressViewModel(onboardingRepository);
  }
}
