/*
 * Assembles a ProfileViewModel from five dependencies. create() stores one Provider per
 * dependency. Each get() calls every provider, casts each result to its repository or registry
 * type and hands them to newInstance. newInstance calls the constructor in that same argument
 * order. newInstance can also be called directly with ready instances, which skips the providers.
 */
package com.obrolio.feature.main.profile;

import com.obrolio.core.data.billing.BillingRepository;
import com.obrolio.core.data.context.CustomerContextRepository;
import com.obrolio.core.data.edo.EdoRepository;
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry;
import com.obrolio.core.data.onboarding.OnboardingRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProfileViewModel_Factory implements Factory {
  /**
   * The fields follow the constructor's parameter order, and get() reads them in that order.
   * Adding or removing a dependency means changing the fields, both parameter lists and
   * newInstance together.
   */
  private final Provider onboardingRepositoryProvider;

  private final Provider billingRepositoryProvider;

  private final Provider edoRepositoryProvider;

  private final Provider signRegistryProvider;

  private final Provider customerContextProvider;

  private ProfileViewModel_Factory(
      Provider onboardingRepositoryProvider,
      Provider billingRepositoryProvider,
      Provider edoRepositoryProvider,
      Provider signRegistryProvider,
      Provider customerContextProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.edoRepositoryProvider = edoRepositoryProvider;
    this.signRegistryProvider = signRegistryProvider;
    this.customerContextProvider = customerContextProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each cast relies on position. All fields share the Provider type, so swapped
    // providers compile but throw ClassCastException here.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (BillingRepository) billingRepositoryProvider.get(), (EdoRepository) edoRepositoryProvider.get(), (LocalSignGatewayRegistry) signRegistryProvider.get(), (CustomerContextRepository) customerContextProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider onboardingRepositoryProvider,
      Provider billingRepositoryProvider,
      Provider edoRepositoryProvider,
      Provider signRegistryProvider,
      Provider customerContextProvider) {
    // Arguments pass through by position, so callers must give the providers in the order
    // onboarding, billing, edo, sign registry, customer context.
    return new ProfileViewModel_Factory(onboardingRepositoryProvider, billingRepositoryProvider, edoRepositoryProvider, signRegistryProvider, customerContextProvider);
  }

  public static ProfileViewModel newInstance(OnboardingRepository onboardingRepository,
      BillingRepository billingRepository, EdoRepository edoRepository,
      LocalSignGatewayRegistry signRegistry, CustomerContextRepository customerContextRepository) {
    return new ProfileViewModel(onboardingRepository, billingRepository, edoRepository, signRegistry, customerContextRepository);
  }
}
