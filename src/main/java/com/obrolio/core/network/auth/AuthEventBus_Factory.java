package com.obrolio.core.network.auth;

import unnamed.ObjectFactory;

public final class AuthEventBus_Factory implements ObjectFactory {
  @Override
  public AuthEventBus get() {
    return newInstance();
  }

  public static AuthEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthEventBus newInstance() {
    return new AuthEventBus();
  }

  /**
   * Loaded only on the first create(); the JVM makes INSTANCE one shared factory, though get()
   * still builds a new bus each time.
   */
  public static final class InstanceHolder {
    static final AuthEventBus_Factory INSTANCE = new AuthEventBus_Factory();

    private InstanceHolder() {
    }
  }
}
