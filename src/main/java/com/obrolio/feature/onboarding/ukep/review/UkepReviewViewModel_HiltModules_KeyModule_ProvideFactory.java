/*
 * Exposes KeyModule's constant through one shared, stateless factory. create returns the single
 * instance, and get boxes the always-true result of provide.
 */
package com.obrolio.feature.onboarding.ukep.review;

import dagger.internal.Factory;

public final class UkepReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UkepReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UkepReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, when the first create call loads this holder.
   */
  public static final class InstanceHolder {
    static final UkepReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UkepReviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
