/*
 * Feeds the boolean from AppConfigModule.provideSberIdEnabled into Dagger. create() hands out one
 * shared stateless factory, and get() boxes the primitive that the static method fetches from the
 * module on every call.
 */
package com.obrolio.di;

import dagger.internal.Factory;

public final class AppConfigModule_ProvideSberIdEnabledFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideSberIdEnabled();
  }

  public static AppConfigModule_ProvideSberIdEnabledFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideSberIdEnabled() {
    return AppConfigModule.INSTANCE.provideSberIdEnabled();
  }

  public static final class InstanceHolder {
    static final AppConfigModule_ProvideSberIdEnabledFactory INSTANCE = new AppConfigModule_ProvideSberIdEnabledFactory();

    private InstanceHolder() {
    }
  }
}
