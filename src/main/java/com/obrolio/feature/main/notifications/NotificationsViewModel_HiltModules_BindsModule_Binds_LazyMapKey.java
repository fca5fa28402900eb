/*
 * Holds NotificationsViewModel's fully qualified class name as a string key, which must follow any
 * rename or move of that class.
 */
package com.obrolio.feature.main.notifications;

public final class NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NotificationsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.notifications.NotificationsViewModel";
}
