/*
 * Builds UkepSuccessViewModel instances from three suppliers, for OnboardingRepository,
 * LocalSignGatewayRegistry and ProfileRepository. create stores them, and each get call pulls one
 * value from each supplier, casts it, and hands all three to newInstance, which runs the
 * constructor.
 */
package com.obrolio.feature.onboarding.ukep.success;

import com.obrolio.core.data.localsign.LocalSignGatewayRegistry;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.profile.ProfileRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class UkepSuccessViewModel_Factory implements Factory {
  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider signRegistryProvider;

  private final InjectedProvider profileRepositoryProvider;

  /**
   * All three parameters share the type InjectedProvider, so swapping their order still compiles.
   * The mistake only shows when get casts the values.
   */
  private UkepSuccessViewModel_Factory(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRegistryProvider,
      InjectedProvider profileRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.signRegistryProvider = signRegistryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public UkepSuccessViewModel get() {
    // Each call builds a new view model. A supplier yielding the wrong type fails here with
    // ClassCastException, in argument order.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(),
        (LocalSignGatewayRegistry) signRegistryProvider.get(),
        (ProfileRepository) profileRepositoryProvider.get());
  }

  public static UkepSuccessViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRegistryProvider,
      InjectedProvider profileRepositoryProvider) {
    return new UkepSuccessViewModel_Factory(onboardingRepositoryProvider, signRegistryProvider, profileRepositoryProvider);
  }

  public static UkepSuccessViewModel newInstance(OnboardingRepository onboardingRepository,
      LocalSignGatewayRegistry signRegistry, ProfileRepository profileRepository) {
    return new UkepSuccessViewModel(onboardingRepository, signRegistry, profileRepository);
  }
}
