/*
 * Dagger Factory that builds UkepPriceGuideViewModel from a single billing repository provider.
 */
package com.obrolio.feature.onboarding.ukep.issueintro;

import com.obrolio.core.data.billing.BillingRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class UkepPriceGuideViewModel_Factory implements Factory {
  private final InjectedProvider billingProvider;

  private UkepPriceGuideViewModel_Factory(InjectedProvider billingProvider) {
    this.billingProvider = billingProvider;
  }

  @Override
  public UkepPriceGuideViewModel get() {
    return newInstance((BillingRepository) billingProvider.get());
  }

  public static UkepPriceGuideViewModel_Factory create(
      InjectedProvider billingProvider) {
    return new UkepPriceGuideViewModel_Factory(billingProvider);
  }

  /**
   * Skips the provider and passes the repository directly to the constructor.
   */
  public static UkepPriceGuideViewModel newInstance(BillingRepository billing) {
    return new UkepPriceGuideViewModel(billing);
  }
}
