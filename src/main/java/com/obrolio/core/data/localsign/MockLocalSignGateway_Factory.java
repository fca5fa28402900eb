package com.obrolio.core.data.localsign;

import dagger.internal.Factory;

/**
 * Creates MockLocalSignGateway, which needs no dependencies, so one shared factory serves every
 * caller.
 */
public final class MockLocalSignGateway_Factory implements Factory<MockLocalSignGateway> {
  @Override
  public MockLocalSignGateway get() {
    return newInstance();
  }

  public static MockLocalSignGateway_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MockLocalSignGateway newInstance() {
    return new MockLocalSignGateway();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is only initialised on the first create() call. Even so, get() still
     * returns a new gateway on every call.
     */
    static final MockLocalSignGateway_Factory INSTANCE = new MockLocalSignGateway_Factory();

    private InstanceHolder() {}
  }
}
