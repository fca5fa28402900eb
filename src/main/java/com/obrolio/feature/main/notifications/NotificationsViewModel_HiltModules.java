/*
 * Holds two nested holders for NotificationsViewModel: BindsModule declares an abstract binding to
 * the ViewModel supertype, and KeyModule.provide() returns true on every call.
 */
package com.obrolio.feature.main.notifications;

import androidx.lifecycle.ViewModel;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
