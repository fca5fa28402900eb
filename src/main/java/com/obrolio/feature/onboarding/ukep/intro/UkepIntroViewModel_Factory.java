/*
 * Builds UkepIntroViewModel from five injected providers. create() captures them through the
 * private constructor, and each get() pulls one value per provider, casts it, and forwards all
 * five to newInstance, which calls the view model's constructor. newInstance also serves callers
 * that already hold the dependencies.
 */
package com.obrolio.feature.onboarding.ukep.intro;

import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry;
import com.obrolio.core.data.localsign.TokenPinStore;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.sign.SignCertificateRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class UkepIntroViewModel_Factory implements Factory {
  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider signRepositoryProvider;

  private final InjectedProvider signRegistryProvider;

  private final InjectedProvider dispatchersProvider;

  private final InjectedProvider tokenPinStoreProvider;

  /**
   * Only create() reaches this constructor; it only stores the providers, so nothing is resolved
   * until get() runs.
   */
  private UkepIntroViewModel_Factory(InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRepositoryProvider,
      InjectedProvider signRegistryProvider,
      InjectedProvider dispatchersProvider,
      InjectedProvider tokenPinStoreProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.signRepositoryProvider = signRepositoryProvider;
    this.signRegistryProvider = signRegistryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.tokenPinStoreProvider = tokenPinStoreProvider;
  }

  @Override
  public UkepIntroViewModel get() {
    // The five providers are read left to right in constructor order; a value of the wrong type
    // throws ClassCastException before the view model is built, and each call constructs a new
    // instance.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (SignCertificateRepository) signRepositoryProvider.get(), (LocalSignGatewayRegistry) signRegistryProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(), (TokenPinStore) tokenPinStoreProvider.get());
  }

  public static UkepIntroViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRepositoryProvider,
      InjectedProvider signRegistryProvider,
      InjectedProvider dispatchersProvider,
      InjectedProvider tokenPinStoreProvider) {
    return new UkepIntroViewModel_Factory(onboardingRepositoryProvider, signRepositoryProvider, signRegistryProvider, dispatchersProvider, tokenPinStoreProvider);
  }

  /**
   * Parameter order must match the UkepIntroViewModel constructor, since the arguments are passed
   * through by position.
   */
  public static UkepIntroViewModel newInstance(OnboardingRepository onboardingRepository,
      SignCertificateRepository signRepository, LocalSignGatewayRegistry signRegistry,
      CoroutineDispatchers dispatchers, TokenPinStore tokenPinStore) {
    return new UkepIntroViewModel(onboardingRepository, signRepository, signRegistry, dispatchers, tokenPinStore);
  }
}
