/*
 * Fills TrnRuStoreMessagingService's pushTokenManager field. create stores a provider.
 * injectMembers resolves it on each call and writes the result through the static
 * injectPushTokenManager.
 */
package com.obrolio.push;

import dagger.internal.Provider;
import dagger.MembersInjector;

public final class TrnRuStoreMessagingService_MembersInjector implements MembersInjector<TrnRuStoreMessagingService> {
  private final Provider<PushTokenManager> pushTokenManagerProvider;

  private TrnRuStoreMessagingService_MembersInjector(
      Provider<PushTokenManager> pushTokenManagerProvider) {
    this.pushTokenManagerProvider = pushTokenManagerProvider;
  }

  public static MembersInjector<TrnRuStoreMessagingService> create(
      Provider<PushTokenManager> pushTokenManagerProvider) {
    return new TrnRuStoreMessagingService_MembersInjector(pushTokenManagerProvider);
  }

  public static void injectPushTokenManager(TrnRuStoreMessagingService instance,
      PushTokenManager pushTokenManager) {
    // Writes the field directly, so it must be reachable from this package.
    instance.pushTokenManager = pushTokenManager;
  }

  @Override
  public void injectMembers(TrnRuStoreMessagingService instance) {
    // Resolves the provider at injection time, not when the injector is created.
    injectPushTokenManager(instance, pushTokenManagerProvider.get());
  }
}
