/*
 * Wraps KeyModule's constant true in a Dagger factory whose get returns it boxed as a Boolean.
 */
package com.obrolio.feature.auth.sms;

import dagger.internal.Factory;

public final class SmsCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmsCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SmsCodeViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmsCodeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when create first touches this class, and JVM class initialization
   * keeps it single even across threads.
   */
  public static final class InstanceHolder {
    static final SmsCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmsCodeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
