/*
 * Supplies DefaultNotificationsRepository objects to dagger. create() keeps a provider for the
 * notifications API and one for the error parser. Each get() pulls one value from each, casts it
 * and passes both to newInstance(), which calls the constructor. Nothing is cached, so every get()
 * builds a new repository.
 */
package com.obrolio.core.data.notifications;

import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.notifications.NotificationsApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Raw Provider values are cast in get(), so unchecked and rawtypes warnings are suppressed
 * for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultNotificationsRepository_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider errorParserProvider;

  private DefaultNotificationsRepository_Factory(Provider apiProvider,
      Provider errorParserProvider) {
    this.apiProvider = apiProvider;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public DefaultNotificationsRepository get() {
    // Arguments are evaluated left to right, so the API provider is asked first. A provider
    // yielding the wrong type throws ClassCastException here, not at create().
    return newInstance((NotificationsApi) apiProvider.get(), (ApiErrorParser) errorParserProvider.get());
  }

  public static DefaultNotificationsRepository_Factory create(
      Provider apiProvider, Provider errorParserProvider) {
    return new DefaultNotificationsRepository_Factory(apiProvider, errorParserProvider);
  }

  public static DefaultNotificationsRepository newInstance(NotificationsApi api,
      ApiErrorParser errorParser) {
    return new DefaultNotificationsRepository(api, errorParser);
  }
}
