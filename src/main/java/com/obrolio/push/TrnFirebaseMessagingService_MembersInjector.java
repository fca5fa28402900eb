/*
 * Fills TrnFirebaseMessagingService's pushTokenManager field. create stores a provider.
 * injectMembers resolves it on each call and writes the result through the static
 * injectPushTokenManager.
 */
package com.obrolio.push;

import dagger.internal.Provider;
import dagger.MembersInjector;

public final class TrnFirebaseMessagingService_MembersInjector implements MembersInjector<TrnFirebaseMessagingService> {
  private final Provider<PushTokenManager> pushTokenManagerProvider;

  private TrnFirebaseMessagingService_MembersInjector(
      Provider<PushTokenManager> pushTokenManagerProvider) {
    this.pushTokenManagerProvider = pushTokenManagerProvider;
  }

  public static MembersInjector<TrnFirebaseMessagingService> create(
      Provider<PushTokenManager> pushTokenManagerProvider) {
    return new TrnFirebaseMessagingService_MembersInjector(pushTokenManagerProvider);
  }

  public static void injectPushTokenManager(TrnFirebaseMessagingService instance,
      PushTokenManager pushTokenManager) {
    // Writes the field directly, so it must be reachable from this package.
    instance.pushTokenManager = pushTokenManager;
  }

  @Override
  public void injectMembers(TrnFirebaseMessagingService instance) {
    // Resolves the provider at injection time, not when the injector is created.
    injectPushTokenManager(instance, pushTokenManagerProvider.get());
  }
}
