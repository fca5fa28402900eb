/*
 * Builds UnlockViewModel instances for Dagger. create stores five providers, and each get call
 * asks every provider for a value, casts it to the matching constructor parameter type and passes
 * all five to newInstance, which calls the constructor. The providers are untyped, so a provider
 * bound to the wrong type shows up as a ClassCastException only when get runs, not when create
 * runs. newInstance can also be called directly with ready objects, which skips the providers.
 */
package com.obrolio.feature.auth.unlock;

import android.content.Context;

import com.obrolio.core.data.auth.AuthSessionPreferences;
import com.obrolio.core.data.feedback.AppFeedback;
import com.obrolio.core.data.profile.ProfileRepository;
import com.obrolio.feature.auth.biometry.BiometryPreferences;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class UnlockViewModel_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider sessionPreferencesProvider;

  private final Provider biometryPreferencesProvider;

  private final Provider profileRepositoryProvider;

  private final Provider feedbackProvider;

  /**
   * Private, so instances come only through create; each provider is stored as given, with no null
   * check.
   */
  private UnlockViewModel_Factory(Provider contextProvider,
      Provider sessionPreferencesProvider,
      Provider biometryPreferencesProvider,
      Provider profileRepositoryProvider,
      Provider feedbackProvider) {
    this.contextProvider = contextProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.biometryPreferencesProvider = biometryPreferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.feedbackProvider = feedbackProvider;
  }

  @Override
  public UnlockViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order: context,
    // session, biometry, profile, feedback.
    return newInstance((Context) contextProvider.get(), (AuthSessionPreferences) sessionPreferencesProvider.get(), (BiometryPreferences) biometryPreferencesProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (AppFeedback) feedbackProvider.get());
  }

  public static UnlockViewModel_Factory create(Provider contextProvider,
      Provider sessionPreferencesProvider,
      Provider biometryPreferencesProvider,
      Provider profileRepositoryProvider,
      Provider feedbackProvider) {
    return new UnlockViewModel_Factory(contextProvider, sessionPreferencesProvider, biometryPreferencesProvider, profileRepositoryProvider, feedbackProvider);
  }

  public static UnlockViewModel newInstance(Context context, AuthSessionPreferences sessionPreferences,
      BiometryPreferences biometryPreferences, ProfileRepository profileRepository,
      AppFeedback feedback) {
    return new UnlockViewModel(context, sessionPreferences, biometryPreferences, profileRepository, feedback);
  }
}
