/*
 * Builds PushTokenManager objects. create keeps the repository provider. Each get call resolves
 * that provider and passes the repository to newInstance, which calls the constructor.
 */
package com.obrolio.push;

import com.obrolio.core.data.notifications.PushTokenRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PushTokenManager_Factory implements Factory<PushTokenManager> {
  private final Provider<PushTokenRepository> repoProvider;

  private PushTokenManager_Factory(Provider<PushTokenRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static PushTokenManager_Factory create(Provider<PushTokenRepository> repoProvider) {
    return new PushTokenManager_Factory(repoProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository.
   */
  public static PushTokenManager newInstance(PushTokenRepository repo) {
    return new PushTokenManager(repo);
  }

  @Override
  public PushTokenManager get() {
    return newInstance(repoProvider.get());
  }
}
