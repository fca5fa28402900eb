/*
 * Dagger factory for PinCreateViewModel, which takes no dependencies, so one shared factory serves
 * every request, while each get still calls the no-argument constructor for a new view model.
 */
package com.obrolio.feature.auth.pin;

import dagger.internal.Factory;

public final class PinCreateViewModel_Factory implements Factory {
  @Override
  public PinCreateViewModel get() {
    return newInstance();
  }

  public static PinCreateViewModel_Factory create() {
    return PinCreateViewModel_Factory.InstanceHolder.INSTANCE;
  }

  public static PinCreateViewModel newInstance() {
    return new PinCreateViewModel();
  }

  public static final class InstanceHolder {
    static final PinCreateViewModel_Factory INSTANCE = new PinCreateViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
