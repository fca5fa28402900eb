package com.obrolio.core.data.profile;

import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.profile.ProfileApi;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultProfileRepository_Factory implements ObjectFactory {
  private final InjectedProvider profileApiProvider;

  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider errorParserProvider;

  // All three providers are stored unresolved, and nothing is fetched until get() runs.
  private DefaultProfileRepository_Factory(InjectedProvider profileApiProvider,
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider errorParserProvider) {
    this.profileApiProvider = profileApiProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.errorParserProvider = errorParserProvider;
  }

  // Arguments follow constructor order: profile api, onboarding repository, error parser. The
  // second provider must yield something castable to the OnboardingRepository interface. Every
  // call constructs a new repository.
  @Override
  public DefaultProfileRepository get() {
    return newInstance((ProfileApi) profileApiProvider.get(), (OnboardingRepository) onboardingRepositoryProvider.get(), (ApiErrorParser) errorParserProvider.get());
  }

  public static DefaultProfileRepository_Factory create(InjectedProvider profileApiProvider,
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider errorParserProvider) {
    return new DefaultProfileRepository_Factory(profileApiProvider, onboardingRepositoryProvider, errorParserProvider);
  }

  public static DefaultProfileRepository newInstance(ProfileApi profileApi,
      OnboardingRepository onboardingRepository, ApiErrorParser errorParser) {
    return new DefaultProfileRepository(profileApi, onboardingRepository, errorParser);
  }
}
