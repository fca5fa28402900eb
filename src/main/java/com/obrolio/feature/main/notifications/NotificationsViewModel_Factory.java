/*
 * Builds NotificationsViewModel instances through a Dagger Factory: create() stores the given
 * Provider, and each get() takes a repository from it and passes it to newInstance, which calls
 * the constructor.
 */
package com.obrolio.feature.main.notifications;

import com.obrolio.core.data.notifications.NotificationsRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class NotificationsViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private NotificationsViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // The cast throws ClassCastException if the provider yields anything other than a
    // NotificationsRepository.
    return newInstance((NotificationsRepository) repositoryProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider repositoryProvider) {
    return new NotificationsViewModel_Factory(repositoryProvider);
  }

  public static NotificationsViewModel newInstance(NotificationsRepository repository) {
    return new NotificationsViewModel(repository);
  }
}
