/*
 * Supplies PushTokenRepository objects to dagger from a single notifications-API provider.
 * create() stores the provider, and each get() reads it, casts the value and builds a fresh
 * repository through newInstance().
 */
package com.obrolio.core.data.notifications;

import com.obrolio.core.network.notifications.NotificationsApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushTokenRepository_Factory implements Factory {
  private final Provider apiProvider;

  private PushTokenRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PushTokenRepository get() {
    // The cast is the only type check, so a mismatched provider fails on the first get().
    return newInstance((NotificationsApi) apiProvider.get());
  }

  public static PushTokenRepository_Factory create(Provider apiProvider) {
    return new PushTokenRepository_Factory(apiProvider);
  }

  public static PushTokenRepository newInstance(NotificationsApi api) {
    return new PushTokenRepository(api);
  }
}
