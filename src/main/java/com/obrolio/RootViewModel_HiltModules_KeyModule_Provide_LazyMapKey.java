/*
 * The same class-name key as the binds entry, here for KeyModule.provide; the two strings must
 * match.
 */
package com.obrolio;

public final class RootViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RootViewModel keepFieldType;

  /**
   * Must equal RootViewModel's fully qualified name.
   */
  public static String lazyClassKeyName = "com.obrolio.RootViewModel";

  public RootViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
