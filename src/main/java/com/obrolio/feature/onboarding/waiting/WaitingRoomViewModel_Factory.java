package com.obrolio.feature.onboarding.waiting;

import com.obrolio.core.data.context.CustomerContextRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

/**
 * Creates a fresh WaitingRoomViewModel on each get(). The repository comes from its provider on
 * every call, so whether instances share one repository depends on that provider.
 */
public final class WaitingRoomViewModel_Factory implements Factory<WaitingRoomViewModel> {
  private final InjectedProvider<CustomerContextRepository> customerContextProvider;

  private WaitingRoomViewModel_Factory(
      InjectedProvider<CustomerContextRepository> customerContextProvider) {
    this.customerContextProvider = customerContextProvider;
  }

  public static WaitingRoomViewModel_Factory create(
      InjectedProvider<CustomerContextRepository> customerContextProvider) {
    return new WaitingRoomViewModel_Factory(customerContextProvider);
  }

  public static WaitingRoomViewModel newInstance(CustomerContextRepository customerContext) {
    return new WaitingRoomViewModel(customerContext);
  }

  @Override
  public WaitingRoomViewModel get() {
    return newInstance(customerContextProvider.get());
  }
}
