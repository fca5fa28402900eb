package com.obrolio.push;

import unnamed.InjectedProvider;
import dagger.MembersInjector;

public final class TrnRuStoreMessagingService_MembersInjector implements MembersInjector<TrnRuStoreMessagingService> {
  private final InjectedProvider<PushTokenManager> pushTokenManagerProvider;

  private TrnRuStoreMessagingService_MembersInjector(
      InjectedProvider<PushTokenManager> pushTokenManagerProvider) {
    this.pushTokenManagerProvider = pushTokenManagerProvider;
  }

  public static MembersInjector<TrnRuStoreMessagingService> create(
      InjectedProvider<PushTokenManager> pushTokenManagerProvider) {
    return new TrnRuStoreMessagingService_MembersInjector(pushTokenManagerProvider);
  }

  /**
   * Assigns the field directly, so pushTokenManager must stay visible within this package.
   */
  public static void injectPushTokenManager(TrnRuStoreMessagingService instance,
      PushTokenManager pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }

  @Override
  public void injectMembers(TrnRuStoreMessagingService instance) {
    // Takes a fresh value from the provider on each call. Injecting the same instance twice
    // replaces the earlier manager.
    injectPushTokenManager(instance, pushTokenManagerProvider.get());
  }
}
