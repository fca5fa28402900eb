/*
 * Copies a PushTokenManager from a provider into MainActivity.pushTokenManager; the component
 * calls the static injectPushTokenManager directly or uses an instance built by create.
 */
package com.obrolio;

import com.obrolio.push.PushTokenManager;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills the injectable field of an existing MainActivity. The field is assigned directly, so it
 * must stay visible to this package.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PushTokenManager> pushTokenManagerProvider;

  private MainActivity_MembersInjector(Provider<PushTokenManager> pushTokenManagerProvider) {
    this.pushTokenManagerProvider = pushTokenManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is asked once per injectMembers call, at injection time rather than at
    // construction.
    injectPushTokenManager(instance, pushTokenManagerProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<PushTokenManager> pushTokenManagerProvider) {
    return new MainActivity_MembersInjector(pushTokenManagerProvider);
  }

  public static void injectPushTokenManager(MainActivity instance,
      PushTokenManager pushTokenManager) {
    // A plain field write with no null check, so whatever the provider returned is stored.
    instance.pushTokenManager = pushTokenManager;
  }
}
