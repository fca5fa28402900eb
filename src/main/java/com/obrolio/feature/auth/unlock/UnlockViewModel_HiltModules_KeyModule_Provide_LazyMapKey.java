/*
 * Stores the UnlockViewModel class name as a string key, and a static field whose declared type
 * keeps UnlockViewModel referenced from this class.
 */
package com.obrolio.feature.auth.unlock;

public final class UnlockViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UnlockViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.auth.unlock.UnlockViewModel";

  public UnlockViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
