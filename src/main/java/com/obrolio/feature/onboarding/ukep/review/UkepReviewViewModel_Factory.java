/*
 * Builds UkepReviewViewModel instances from one OnboardingRepository supplier. create wraps the
 * supplier, and each get call pulls a repository from it and hands it to newInstance.
 */
package com.obrolio.feature.onboarding.ukep.review;

import com.obrolio.core.data.onboarding.OnboardingRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class UkepReviewViewModel_Factory implements Factory {
  private final InjectedProvider onboardingRepositoryProvider;

  /**
   * Private, so create is the only way to get a factory from outside this class.
   */
  private UkepReviewViewModel_Factory(
      InjectedProvider onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public UkepReviewViewModel get() {
    // Throws ClassCastException if the supplier yields the wrong type.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get());
  }

  public static UkepReviewViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider) {
    return new UkepReviewViewModel_Factory(onboardingRepositoryProvider);
  }

  public static UkepReviewViewModel newInstance(OnboardingRepository onboardingRepository) {
    return new UkepReviewViewModel(onboardingRepository);
  }
}
