/*
 * Builds WelcomeViewModel from a single boolean. get reads the stored provider, casts its value to
 * Boolean and passes it to newInstance, which unboxes it into the constructor.
 */
package com.obrolio.feature.auth.welcome;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class WelcomeViewModel_Factory implements Factory {
  private final Provider sberIdEnabledProvider;

  private WelcomeViewModel_Factory(Provider sberIdEnabledProvider) {
    this.sberIdEnabledProvider = sberIdEnabledProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // If the provider returns null, unboxing into newInstance's boolean parameter throws a
    // NullPointerException.
    return newInstance((Boolean) sberIdEnabledProvider.get());
  }

  public static WelcomeViewModel_Factory create(Provider sberIdEnabledProvider) {
    return new WelcomeViewModel_Factory(sberIdEnabledProvider);
  }

  public static WelcomeViewModel newInstance(boolean sberIdEnabled) {
    return new WelcomeViewModel(sberIdEnabled);
  }
}
