package com.obrolio.core.data.localsign.di;

import unnamed.NositelDispatcher;
import dagger.internal.Factory;
import unnamed.ProvisionChecks;

/**
 * Hands out the dispatcher returned by NositelModule.INSTANCE. The factory itself is a single
 * shared instance.
 */
public final class NositelModule_NositelDispatcherFactory implements Factory<NositelDispatcher> {
  @Override
  public NositelDispatcher get() {
    return nositelDispatcher();
  }

  public static NositelModule_NositelDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NositelDispatcher nositelDispatcher() {
    NositelDispatcher dispatcher = NositelModule.INSTANCE.nositelDispatcher();
    // The module's result goes through checkNotNull before it is returned.
    ProvisionChecks.checkNotNull(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    static final NositelModule_NositelDispatcherFactory INSTANCE = new NositelModule_NositelDispatcherFactory();

    private InstanceHolder() {}
  }
}
