/*
 * Builds WaitingRoomViewModel objects. create keeps the customer context provider. Each get call
 * resolves that provider and hands the result to newInstance, which calls the constructor.
 */
package com.obrolio.feature.onboarding.waiting;

import com.obrolio.core.data.context.CustomerContextRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class WaitingRoomViewModel_Factory implements Factory<WaitingRoomViewModel> {
  private final Provider<CustomerContextRepository> customerContextProvider;

  private WaitingRoomViewModel_Factory(
      Provider<CustomerContextRepository> customerContextProvider) {
    this.customerContextProvider = customerContextProvider;
  }

  public static WaitingRoomViewModel_Factory create(
      Provider<CustomerContextRepository> customerContextProvider) {
    // Storing the provider delays resolving the repository until a view model is requested.
    return new WaitingRoomViewModel_Factory(customerContextProvider);
  }

  public static WaitingRoomViewModel newInstance(CustomerContextRepository customerContext) {
    // Lets callers that already hold the repository skip the provider.
    return new WaitingRoomViewModel(customerContext);
  }

  @Override
  public WaitingRoomViewModel get() {
    return newInstance(customerContextProvider.get());
  }
}
