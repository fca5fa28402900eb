package com.obrolio.feature.auth.sms;

import androidx.lifecycle.SavedStateHandle;

import com.obrolio.core.data.auth.AuthRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

/**
 * Builds a new SmsCodeViewModel on every get() call.
 */
public final class SmsCodeViewModel_Factory implements Factory {
  private final InjectedProvider authRepositoryProvider;

  private final InjectedProvider savedStateHandleProvider;

  private SmsCodeViewModel_Factory(InjectedProvider authRepositoryProvider,
      InjectedProvider savedStateHandleProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SmsCodeViewModel get() {
    // A cast that does not match its provider's type throws ClassCastException. Here the
    // repository comes first and the saved state second, unlike the PIN confirm factory.
    return newInstance((AuthRepository) authRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static SmsCodeViewModel_Factory create(InjectedProvider authRepositoryProvider,
      InjectedProvider savedStateHandleProvider) {
    return new SmsCodeViewModel_Factory(authRepositoryProvider, savedStateHandleProvider);
  }

  public static SmsCodeViewModel newInstance(AuthRepository authRepository,
      SavedStateHandle savedStateHandle) {
    return new SmsCodeViewModel(authRepository, savedStateHandle);
  }
}
