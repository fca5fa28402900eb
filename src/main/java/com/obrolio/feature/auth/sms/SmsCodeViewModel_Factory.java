/*
 * Builds SmsCodeViewModel instances for Dagger from an AuthRepository provider and a
 * SavedStateHandle provider. create stores both, and each get pulls one value from each and passes
 * them to newInstance in constructor order, repository first.
 */
package com.obrolio.feature.auth.sms;

import androidx.lifecycle.SavedStateHandle;

import com.obrolio.core.data.auth.AuthRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SmsCodeViewModel_Factory implements Factory {
  private final Provider authRepositoryProvider;

  private final Provider savedStateHandleProvider;

  private SmsCodeViewModel_Factory(Provider authRepositoryProvider,
      Provider savedStateHandleProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SmsCodeViewModel get() {
    // Casts the raw provider results, so a mismatched type throws ClassCastException, and each
    // call makes a new view model.
    return newInstance((AuthRepository) authRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static SmsCodeViewModel_Factory create(Provider authRepositoryProvider,
      Provider savedStateHandleProvider) {
    return new SmsCodeViewModel_Factory(authRepositoryProvider, savedStateHandleProvider);
  }

  public static SmsCodeViewModel newInstance(AuthRepository authRepository,
      SavedStateHandle savedStateHandle) {
    return new SmsCodeViewModel(authRepository, savedStateHandle);
  }
}
