/*
 * Records BiometryViewModel's fully qualified class name as a string key, plus a typed field.
 */
package com.obrolio.feature.auth.biometry;

public final class BiometryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BiometryViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obrolio.feature.auth.biometry.BiometryViewModel";
}
