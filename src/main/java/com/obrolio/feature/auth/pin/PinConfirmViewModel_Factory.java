/*
 * Builds PinConfirmViewModel instances for Dagger from three providers: a SavedStateHandle,
 * AuthSessionPreferences and AppFeedback. create stores the providers once. Each later get call
 * pulls one value from every provider and passes them, in constructor order, to newInstance, which
 * calls the constructor.
 */
package com.obrolio.feature.auth.pin;

import androidx.lifecycle.SavedStateHandle;

import com.obrolio.core.data.auth.AuthSessionPreferences;
import com.obrolio.core.data.feedback.AppFeedback;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PinConfirmViewModel_Factory implements Factory {
  private final Provider savedStateHandleProvider;

  private final Provider sessionPreferencesProvider;

  private final Provider feedbackProvider;

  private PinConfirmViewModel_Factory(Provider savedStateHandleProvider,
      Provider sessionPreferencesProvider, Provider feedbackProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.feedbackProvider = feedbackProvider;
  }

  @Override
  public PinConfirmViewModel get() {
    // The providers are raw, so each result is cast to its constructor parameter type, and a
    // provider that returns another type throws ClassCastException here. Every call builds a new
    // view model; none is cached.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (AuthSessionPreferences) sessionPreferencesProvider.get(), (AppFeedback) feedbackProvider.get());
  }

  public static PinConfirmViewModel_Factory create(Provider savedStateHandleProvider,
      Provider sessionPreferencesProvider, Provider feedbackProvider) {
    return new PinConfirmViewModel_Factory(savedStateHandleProvider, sessionPreferencesProvider, feedbackProvider);
  }

  public static PinConfirmViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthSessionPreferences sessionPreferences, AppFeedback feedback) {
    return new PinConfirmViewModel(savedStateHandle, sessionPreferences, feedback);
  }
}
