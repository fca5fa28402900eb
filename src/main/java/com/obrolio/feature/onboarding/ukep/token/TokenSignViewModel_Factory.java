/*
 * Builds TokenSignViewModel objects for dependency injection. create stores three providers
 * without calling them. Each get call then asks every provider for a value, in registry,
 * onboarding, profile order, and passes the values to newInstance, which calls the constructor
 * directly.
 */
package com.obrolio.feature.onboarding.ukep.token;

import com.obrolio.core.data.localsign.LocalSignGatewayRegistry;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.profile.ProfileRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TokenSignViewModel_Factory implements Factory<TokenSignViewModel> {
  private final Provider<LocalSignGatewayRegistry> registryProvider;

  private final Provider<OnboardingRepository> onboardingProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private TokenSignViewModel_Factory(Provider<LocalSignGatewayRegistry> registryProvider,
      Provider<OnboardingRepository> onboardingProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.registryProvider = registryProvider;
    this.onboardingProvider = onboardingProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * The constructor is private, so this is the only way to get a factory. No dependency is
   * resolved until get runs.
   */
  public static TokenSignViewModel_Factory create(
      Provider<LocalSignGatewayRegistry> registryProvider,
      Provider<OnboardingRepository> onboardingProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new TokenSignViewModel_Factory(registryProvider, onboardingProvider, profileRepositoryProvider);
  }

  /**
   * Builds the view model from dependencies the caller already has, skipping the providers.
   * Arguments follow the constructor's order.
   */
  public static TokenSignViewModel newInstance(LocalSignGatewayRegistry registry,
      OnboardingRepository onboarding, ProfileRepository profileRepository) {
    return new TokenSignViewModel(registry, onboarding, profileRepository);
  }

  @Override
  public TokenSignViewModel get() {
    // Every call builds a new view model.
    return newInstance(registryProvider.get(), onboardingProvider.get(), profileRepositoryProvider.get());
  }
}
