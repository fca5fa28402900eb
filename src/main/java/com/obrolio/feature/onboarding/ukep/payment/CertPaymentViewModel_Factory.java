/*
 * Dagger Factory that builds CertPaymentViewModel from a single billing repository provider.
 */
package com.obrolio.feature.onboarding.ukep.payment;

import com.obrolio.core.data.billing.BillingRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class CertPaymentViewModel_Factory implements Factory {
  private final InjectedProvider billingProvider;

  private CertPaymentViewModel_Factory(InjectedProvider billingProvider) {
    this.billingProvider = billingProvider;
  }

  @Override
  public CertPaymentViewModel get() {
    return newInstance((BillingRepository) billingProvider.get());
  }

  public static CertPaymentViewModel_Factory create(InjectedProvider billingProvider) {
    return new CertPaymentViewModel_Factory(billingProvider);
  }

  /**
   * Skips the provider and passes the repository directly to the constructor.
   */
  public static CertPaymentViewModel newInstance(BillingRepository billing) {
    return new CertPaymentViewModel(billing);
  }
}
