/*
 * Same key as the BindsModule entry: MchdListViewModel's qualified class name, matched exactly.
 */
package com.obrolio.feature.main.mchd.list;

public final class MchdListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MchdListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.mchd.list.MchdListViewModel";
}
