/*
 * Supplies DefaultProfileRepository objects to dagger from three dependencies: the profile API, an
 * OnboardingRepository and the API error parser. create() stores one provider per dependency in
 * constructor order. Each get() reads all three, casts them and passes them to newInstance(),
 * which calls the repository constructor. No repository is kept, so every get() yields a new one.
 */
package com.obrolio.core.data.profile;

import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.profile.ProfileApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultProfileRepository_Factory implements Factory {
  private final Provider profileApiProvider;

  private final Provider onboardingRepositoryProvider;

  private final Provider errorParserProvider;

  private DefaultProfileRepository_Factory(Provider profileApiProvider,
      Provider onboardingRepositoryProvider,
      Provider errorParserProvider) {
    this.profileApiProvider = profileApiProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public DefaultProfileRepository get() {
    // The three providers are read left to right, so if the profile API provider throws, the later
    // two are never asked.
    return newInstance((ProfileApi) profileApiProvider.get(), (OnboardingRepository) onboardingRepositoryProvider.get(), (ApiErrorParser) errorParserProvider.get());
  }

  public static DefaultProfileRepository_Factory create(Provider profileApiProvider,
      Provider onboardingRepositoryProvider,
      Provider errorParserProvider) {
    return new DefaultProfileRepository_Factory(profileApiProvider, onboardingRepositoryProvider, errorParserProvider);
  }

  public static DefaultProfileRepository newInstance(ProfileApi profileApi,
      OnboardingRepository onboardingRepository, ApiErrorParser errorParser) {
    return new DefaultProfileRepository(profileApi, onboardingRepository, errorParser);
  }
}
