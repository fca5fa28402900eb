/*
 * Holds SettingsViewModel's fully qualified class name as a string key, which must follow any
 * rename of that class.
 */
package com.obrolio.feature.main.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.settings.SettingsViewModel";
}
