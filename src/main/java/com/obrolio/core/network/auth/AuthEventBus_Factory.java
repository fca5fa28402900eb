/*
 * Builds AuthEventBus objects, which need no dependencies. The factory itself holds no state, so
 * create hands out one shared factory instance.
 */
package com.obrolio.core.network.auth;

import dagger.internal.Factory;

public final class AuthEventBus_Factory implements Factory {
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

  public static final class InstanceHolder {
    /**
     * The holder class defers making that instance until create first touches InstanceHolder.
     */
    static final AuthEventBus_Factory INSTANCE = new AuthEventBus_Factory();

    private InstanceHolder() {
    }
  }
}
