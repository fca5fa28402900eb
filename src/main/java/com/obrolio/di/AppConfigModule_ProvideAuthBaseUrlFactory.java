/*
 * Hands the auth base URL string from AppConfigModule to Dagger. The factory holds no state, so
 * create() returns the one holder instance, and each call asks the module again and throws if it
 * returns null.
 */
package com.obrolio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideAuthBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAuthBaseUrl();
  }

  public static AppConfigModule_ProvideAuthBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static form for callers that need the module value without a factory object.
   */
  public static String provideAuthBaseUrl() {
    String baseUrl = AppConfigModule.INSTANCE.provideAuthBaseUrl();
    // Provider methods must not return null.
    Preconditions.checkNotNullFromProvides(baseUrl);
    return baseUrl;
  }

  public static final class InstanceHolder {
    static final AppConfigModule_ProvideAuthBaseUrlFactory INSTANCE = new AppConfigModule_ProvideAuthBaseUrlFactory();

    private InstanceHolder() {
    }
  }
}
