/*
 * Builds MainViewModel from four repositories. create stores one provider per repository, and get
 * asks each provider for a value, casts it to the matching repository type and passes the four
 * values to newInstance, which calls the constructor. Because the providers are untyped, a binding
 * of the wrong type appears only when get runs, as a ClassCastException. Calling newInstance
 * directly skips the providers.
 */
package com.obrolio.feature.main;

import com.obrolio.core.data.billing.BillingRepository;
import com.obrolio.core.data.notifications.NotificationsRepository;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.support.SupportRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class MainViewModel_Factory implements Factory {
  private final Provider onboardingRepositoryProvider;

  private final Provider billingRepositoryProvider;

  private final Provider notificationsRepositoryProvider;

  private final Provider supportRepositoryProvider;

  /**
   * Private, so create is the only way in; the providers are stored unchecked, so a null provider
   * fails later, inside get.
   */
  private MainViewModel_Factory(Provider onboardingRepositoryProvider,
      Provider billingRepositoryProvider,
      Provider notificationsRepositoryProvider,
      Provider supportRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.supportRepositoryProvider = supportRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried as onboarding, billing,
    // notifications, then support.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (BillingRepository) billingRepositoryProvider.get(), (NotificationsRepository) notificationsRepositoryProvider.get(), (SupportRepository) supportRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider onboardingRepositoryProvider,
      Provider billingRepositoryProvider,
      Provider notificationsRepositoryProvider,
      Provider supportRepositoryProvider) {
    return new MainViewModel_Factory(onboardingRepositoryProvider, billingRepositoryProvider, notificationsRepositoryProvider, supportRepositoryProvider);
  }

  public static MainViewModel newInstance(OnboardingRepository onboardingRepository,
      BillingRepository billingRepository, NotificationsRepository notificationsRepository,
      SupportRepository supportRepository) {
    return new MainViewModel(onboardingRepository, billingRepository, notificationsRepository, supportRepository);
  }
}
