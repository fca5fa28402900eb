/*
 * Supplies PhoneViewModel instances to Dagger from an AuthRepository provider. create only stores
 * the provider, and each get() fetches a repository and passes it to newInstance, which builds a
 * new view model.
 */
package com.obrolio.feature.auth.phone;

import com.obrolio.core.data.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhoneViewModel_Factory implements Factory<PhoneViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private PhoneViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PhoneViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static PhoneViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new PhoneViewModel_Factory(authRepositoryProvider);
  }

  /**
   * Direct path for callers that already hold a repository; no provider is involved.
   */
  public static PhoneViewModel newInstance(AuthRepository authRepository) {
    return new PhoneViewModel(authRepository);
  }
}
