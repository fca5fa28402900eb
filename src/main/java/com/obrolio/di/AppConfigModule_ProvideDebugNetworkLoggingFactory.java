/*
 * Exposes AppConfigModule's network logging flag to Dagger. create() returns the shared holder
 * instance, and get() boxes the primitive result of the static provider, which reads the module
 * value again on each call.
 */
package com.obrolio.di;

import dagger.internal.Factory;

public final class AppConfigModule_ProvideDebugNetworkLoggingFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideDebugNetworkLogging();
  }

  public static AppConfigModule_ProvideDebugNetworkLoggingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideDebugNetworkLogging() {
    return AppConfigModule.INSTANCE.provideDebugNetworkLogging();
  }

  public static final class InstanceHolder {
    static final AppConfigModule_ProvideDebugNetworkLoggingFactory INSTANCE = new AppConfigModule_ProvideDebugNetworkLoggingFactory();

    private InstanceHolder() {
    }
  }
}
