/*
 * Builds PaymentViewModel instances for Dagger. create wraps a BillingRepository provider, and get
 * pulls a repository from it and hands it to newInstance, which calls the view model constructor.
 */
package com.obrolio.feature.main.billing;

import com.obrolio.core.data.billing.BillingRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<BillingRepository> repositoryProvider;

  private PaymentViewModel_Factory(Provider<BillingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentViewModel get() {
    // The provider is queried on every call, so each get returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static PaymentViewModel_Factory create(
      Provider<BillingRepository> repositoryProvider) {
    return new PaymentViewModel_Factory(repositoryProvider);
  }

  public static PaymentViewModel newInstance(BillingRepository repository) {
    return new PaymentViewModel(repository);
  }
}
