/*
 * Keys HomeViewModel by its fully qualified class name, which this string must match exactly.
 */
package com.obrolio.feature.main.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.home.HomeViewModel";
}
