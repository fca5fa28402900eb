/*
 * Supplies OnboardingPreferences objects to dagger. The stored Context provider is read on each
 * get(), and its value is cast to Context and passed to newInstance(), so each call builds a
 * separate preferences object.
 */
package com.obrolio.core.data.onboarding;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingPreferences_Factory implements Factory {
  private final Provider contextProvider;

  private OnboardingPreferences_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingPreferences get() {
    return newInstance((Context) contextProvider.get());
  }

  public static OnboardingPreferences_Factory create(Provider contextProvider) {
    return new OnboardingPreferences_Factory(contextProvider);
  }

  // Usable without any provider when a Context is already at hand.
  public static OnboardingPreferences newInstance(Context context) {
    return new OnboardingPreferences(context);
  }
}
