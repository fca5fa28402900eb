/*
 * Builds EdoHubViewModel instances from three injected providers. create stores them. Each get
 * call takes an EDO repository, an onboarding repository and a local sign gateway registry from
 * them, and passes the three to newInstance, which calls the constructor.
 */
package com.obrolio.feature.onboarding.edo.hub;

import com.obrolio.core.data.edo.EdoRepository;
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry;
import com.obrolio.core.data.onboarding.OnboardingRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class EdoHubViewModel_Factory implements Factory {
  private final InjectedProvider edoProvider;

  private final InjectedProvider onboardingProvider;

  private final InjectedProvider signRegistryProvider;

  private EdoHubViewModel_Factory(InjectedProvider edoProvider,
      InjectedProvider onboardingProvider, InjectedProvider signRegistryProvider) {
    this.edoProvider = edoProvider;
    this.onboardingProvider = onboardingProvider;
    this.signRegistryProvider = signRegistryProvider;
  }

  /**
   * This is the only way to get a factory, because the constructor is private. The providers are
   * stored, not called, so nothing is resolved until get runs.
   */
  public static EdoHubViewModel_Factory create(InjectedProvider edoProvider,
      InjectedProvider onboardingProvider, InjectedProvider signRegistryProvider) {
    return new EdoHubViewModel_Factory(edoProvider, onboardingProvider, signRegistryProvider);
  }

  public static EdoHubViewModel newInstance(EdoRepository edoRepository,
      OnboardingRepository onboardingRepository, LocalSignGatewayRegistry signRegistry) {
    return new EdoHubViewModel(edoRepository, onboardingRepository, signRegistry);
  }

  /**
   * Java evaluates arguments left to right, so the three providers are queried in constructor
   * order on each call. Each call builds a new view model.
   */
  @Override
  public EdoHubViewModel get() {
    return newInstance((EdoRepository) edoProvider.get(),
        (OnboardingRepository) onboardingProvider.get(),
        (LocalSignGatewayRegistry) signRegistryProvider.get());
  }
}
