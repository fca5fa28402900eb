/*
 * Builds PersonaViewModel instances from two injected providers, one for the onboarding repository
 * and one for the customer context repository. get fetches both and passes them to newInstance,
 * which calls the constructor.
 */
package com.obrolio.feature.onboarding.persona;

import com.obrolio.core.data.context.CustomerContextRepository;
import com.obrolio.core.data.onboarding.OnboardingRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class PersonaViewModel_Factory implements Factory {
  private final InjectedProvider onboardingProvider;

  private final InjectedProvider customerContextProvider;

  private PersonaViewModel_Factory(InjectedProvider onboardingProvider,
      InjectedProvider customerContextProvider) {
    this.onboardingProvider = onboardingProvider;
    this.customerContextProvider = customerContextProvider;
  }

  public static PersonaViewModel_Factory create(InjectedProvider onboardingProvider,
      InjectedProvider customerContextProvider) {
    return new PersonaViewModel_Factory(onboardingProvider, customerContextProvider);
  }

  /**
   * Because this is static, a caller that already holds both repositories can build the view model
   * without providers.
   */
  public static PersonaViewModel newInstance(OnboardingRepository onboardingRepository,
      CustomerContextRepository customerContextRepository) {
    return new PersonaViewModel(onboardingRepository, customerContextRepository);
  }

  /**
   * Provider results are cast without checks, so a wrong type fails with a ClassCastException.
   * Every call returns a fresh instance.
   */
  @Override
  public PersonaViewModel get() {
    return newInstance((OnboardingRepository) onboardingProvider.get(),
        (CustomerContextRepository) customerContextProvider.get());
  }
}
