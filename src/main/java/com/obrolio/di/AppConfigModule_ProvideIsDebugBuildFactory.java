/*
 * Passes AppConfigModule's debug build flag into Dagger. The stateless factory is a single shared
 * instance, and get() autoboxes the boolean that the static provideIsDebugBuild reads from the
 * module singleton.
 */
package com.obrolio.di;

import dagger.internal.Factory;

public final class AppConfigModule_ProvideIsDebugBuildFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideIsDebugBuild();
  }

  public static AppConfigModule_ProvideIsDebugBuildFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideIsDebugBuild() {
    return AppConfigModule.INSTANCE.provideIsDebugBuild();
  }

  public static final class InstanceHolder {
    static final AppConfigModule_ProvideIsDebugBuildFactory INSTANCE = new AppConfigModule_ProvideIsDebugBuildFactory();

    private InstanceHolder() {
    }
  }
}
