/*
 * Supplies AppConfigModule's auth test flag to Dagger as a boxed Boolean from get(), while the
 * static provideAuthIsTest keeps the primitive boolean; it needs no null check because a primitive
 * cannot be null.
 */
package com.obrolio.di;

import dagger.internal.Factory;

public final class AppConfigModule_ProvideAuthIsTestFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideAuthIsTest();
  }

  public static AppConfigModule_ProvideAuthIsTestFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideAuthIsTest() {
    return AppConfigModule.INSTANCE.provideAuthIsTest();
  }

  public static final class InstanceHolder {
    static final AppConfigModule_ProvideAuthIsTestFactory INSTANCE = new AppConfigModule_ProvideAuthIsTestFactory();

    private InstanceHolder() {
    }
  }
}
