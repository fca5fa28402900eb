package com.obrolio.core.data.localsign.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Exposes the CoroutineDispatcher that NositelModule provides, through one shared, dependency-free
 * factory instance. Both get() and the static nositelDispatcher() ask the module singleton for its
 * dispatcher each time they run.
 */
public final class NositelModule_NositelDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return nositelDispatcher();
  }

  public static NositelModule_NositelDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher nositelDispatcher() {
    CoroutineDispatcher dispatcher = NositelModule.INSTANCE.nositelDispatcher();
    // A null from the module throws NullPointerException here, so consumers never receive a null
    // dispatcher.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    static final NositelModule_NositelDispatcherFactory INSTANCE = new NositelModule_NositelDispatcherFactory();

    private InstanceHolder() {}
  }
}
