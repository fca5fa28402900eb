/*
 * Routes the CryptoKeySdkConfiguration built by AppConfigModule into Dagger's graph. The factory
 * is stateless and shared through a lazily initialized holder. get() forwards to the static
 * provider, which asks the module singleton on every call and fails fast on null instead of
 * passing it on.
 */
package com.obrolio.di;

import com.obrolio.core.data.cryptokey.CryptoKeySdkConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideCryptoKeySdkConfigurationFactory implements Factory<CryptoKeySdkConfiguration> {
  @Override
  public CryptoKeySdkConfiguration get() {
    return provideCryptoKeySdkConfiguration();
  }

  public static AppConfigModule_ProvideCryptoKeySdkConfigurationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CryptoKeySdkConfiguration provideCryptoKeySdkConfiguration() {
    // Nothing is cached here, so whether the same object comes back each time is up to the module.
    CryptoKeySdkConfiguration configuration = AppConfigModule.INSTANCE.provideCryptoKeySdkConfiguration();
    // Provider methods must not return null.
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }

  public static final class InstanceHolder {
    static final AppConfigModule_ProvideCryptoKeySdkConfigurationFactory INSTANCE = new AppConfigModule_ProvideCryptoKeySdkConfigurationFactory();

    private InstanceHolder() {
    }
  }
}
