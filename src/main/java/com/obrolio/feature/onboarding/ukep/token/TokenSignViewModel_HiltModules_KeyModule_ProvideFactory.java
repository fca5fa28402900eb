/*
 * Exposes the true value from TokenSignViewModel's KeyModule through one shared factory object.
 */
package com.obrolio.feature.onboarding.ukep.token;

import dagger.internal.Factory;

public final class TokenSignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean.
    return provide();
  }

  public static TokenSignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance. The JVM builds InstanceHolder on first access, so no lock is
    // needed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TokenSignViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final TokenSignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokenSignViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
