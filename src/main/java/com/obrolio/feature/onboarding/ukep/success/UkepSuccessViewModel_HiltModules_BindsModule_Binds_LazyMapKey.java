/*
 * Holds UkepSuccessViewModel's fully qualified name as a string key, which a rename or move leaves
 * stale.
 */
package com.obrolio.feature.onboarding.ukep.success;

public final class UkepSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UkepSuccessViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.success.UkepSuccessViewModel";
}
