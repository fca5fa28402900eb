/*
 * Builds UkepQrViewModel instances from one OnboardingRepository supplier. create wraps the
 * supplier, and each get call pulls a repository from it and hands it to newInstance.
 */
package com.obrolio.feature.onboarding.ukep.qr;

import com.obrolio.core.data.onboarding.OnboardingRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class UkepQrViewModel_Factory implements Factory {
  private final InjectedProvider onboardingRepositoryProvider;

  /**
   * Private, so create is the only way to get a factory from outside this class.
   */
  private UkepQrViewModel_Factory(InjectedProvider onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public UkepQrViewModel get() {
    // A wrong type from the supplier fails here with ClassCastException.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get());
  }

  public static UkepQrViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider) {
    return new UkepQrViewModel_Factory(onboardingRepositoryProvider);
  }

  public static UkepQrViewModel newInstance(OnboardingRepository onboardingRepository) {
    return new UkepQrViewModel(onboardingRepository);
  }
}
