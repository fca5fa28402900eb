/*
 * Holds StatsViewModel's fully qualified class name as a string key, which must track any rename.
 */
package com.obrolio.feature.main.stats;

public final class StatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StatsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.stats.StatsViewModel";
}
