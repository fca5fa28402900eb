/*
 * Builds ProfileViewModel objects from four stored InjectedProvider fields, reading one value from
 * each on every get() call. create is the only outside way to make the factory, and it just
 * captures the providers. get resolves the providers, casts each result and passes them to
 * newInstance, which calls the ProfileViewModel constructor directly. Callers that already hold
 * the four dependencies can call newInstance themselves and skip the providers.
 */
package com.obrolio.feature.onboarding.profile;

import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.data.dadata.DadataRepository;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.profile.ProfileRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class ProfileViewModel_Factory implements Factory {
  /**
   * Providers are stored unresolved, so building the factory fetches no repositories; resolution
   * waits until get() runs.
   */
  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider profileRepositoryProvider;

  private final InjectedProvider dadataProvider;

  private final InjectedProvider dispatchersProvider;

  private ProfileViewModel_Factory(InjectedProvider onboardingRepositoryProvider,
      InjectedProvider profileRepositoryProvider,
      InjectedProvider dadataProvider, InjectedProvider dispatchersProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dadataProvider = dadataProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Arguments go onboarding, profile, dadata, dispatchers, matching newInstance; a provider
    // yielding another type fails here with ClassCastException.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (DadataRepository) dadataProvider.get(), (CoroutineDispatchers) dispatchersProvider.get());
  }

  public static ProfileViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider profileRepositoryProvider,
      InjectedProvider dadataProvider, InjectedProvider dispatchersProvider) {
    return new ProfileViewModel_Factory(onboardingRepositoryProvider, profileRepositoryProvider, dadataProvider, dispatchersProvider);
  }

  public static ProfileViewModel newInstance(OnboardingRepository onboardingRepository,
      ProfileRepository profileRepository, DadataRepository dadata,
      CoroutineDispatchers dispatchers) {
    return new ProfileViewModel(onboardingRepository, profileRepository, dadata, dispatchers);
  }
}
