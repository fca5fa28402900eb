/*
 * Holds SupportThreadViewModel's fully qualified class name as a string key, which must follow any
 * rename or move of that class.
 */
package com.obrolio.feature.main.support;

public final class SupportThreadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SupportThreadViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.support.SupportThreadViewModel";
}
