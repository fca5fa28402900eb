package com.obrolio.core.data.onboarding;

import android.content.Context;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingPreferences_Factory implements ObjectFactory {
  private final InjectedProvider contextProvider;

  private OnboardingPreferences_Factory(InjectedProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Each call returns a new OnboardingPreferences. The provider must yield a Context, or the cast
  // throws ClassCastException.
  @Override
  public OnboardingPreferences get() {
    return newInstance((Context) contextProvider.get());
  }

  public static OnboardingPreferences_Factory create(InjectedProvider contextProvider) {
    return new OnboardingPreferences_Factory(contextProvider);
  }

  // Bypasses the provider and builds directly from a given Context.
  public static OnboardingPreferences newInstance(Context context) {
    return new OnboardingPreferences(context);
  }
}
