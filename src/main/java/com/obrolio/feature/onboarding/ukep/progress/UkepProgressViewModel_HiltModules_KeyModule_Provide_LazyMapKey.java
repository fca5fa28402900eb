/*
 * Holds UkepProgressViewModel's fully qualified name as a string key, which goes stale if the
 * class is renamed or moved.
 */
package com.obrolio.feature.onboarding.ukep.progress;

public final class UkepProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UkepProgressViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.progress.UkepProgressViewModel";
}
