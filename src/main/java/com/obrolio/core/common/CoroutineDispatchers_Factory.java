/*
 * Supplies CoroutineDispatchers through one shared, stateless factory object; create returns that
 * shared object while get and newInstance build a new CoroutineDispatchers on every call.
 */
package com.obrolio.core.common;

import dagger.internal.Factory;

public final class CoroutineDispatchers_Factory implements Factory<CoroutineDispatchers> {
  @Override
  public CoroutineDispatchers get() {
    return newInstance();
  }

  public static CoroutineDispatchers_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatchers newInstance() {
    return new CoroutineDispatchers();
  }

  public static final class InstanceHolder {
    static final CoroutineDispatchers_Factory INSTANCE = new CoroutineDispatchers_Factory();

    private InstanceHolder() {
    }
  }
}
