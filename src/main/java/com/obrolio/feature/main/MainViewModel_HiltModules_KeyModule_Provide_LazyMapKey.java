/*
 * Stores the MainViewModel class name as a string key, and a static field whose declared type
 * keeps MainViewModel referenced.
 */
package com.obrolio.feature.main;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.MainViewModel";

  public MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
