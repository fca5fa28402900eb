/*
 * Exposes AppConfigModule's AppVersionInfo to Dagger through a stateless factory that is shared as
 * one instance; get() and the static provideAppVersionInfo both delegate to the module singleton
 * and reject a null result.
 */
package com.obrolio.di;

import com.obrolio.core.common.AppVersionInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideAppVersionInfoFactory implements Factory<AppVersionInfo> {
  @Override
  public AppVersionInfo get() {
    return provideAppVersionInfo();
  }

  public static AppConfigModule_ProvideAppVersionInfoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionInfo provideAppVersionInfo() {
    AppVersionInfo info = AppConfigModule.INSTANCE.provideAppVersionInfo();
    // Provider methods must not return null.
    Preconditions.checkNotNullFromProvides(info);
    return info;
  }

  /**
   * The holder class creates the shared instance only when create() first touches it, relying on
   * JVM class initialization for thread-safe lazy setup.
   */
  public static final class InstanceHolder {
    static final AppConfigModule_ProvideAppVersionInfoFactory INSTANCE = new AppConfigModule_ProvideAppVersionInfoFactory();

    private InstanceHolder() {
    }
  }
}
