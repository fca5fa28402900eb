/*
 * Pairs the CaFormViewModel class-name string with an unassigned field of that type, keeping that
 * class referenced.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

public final class CaFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.capoints.CaFormViewModel";

  static com.obrolio.feature.onboarding.ukep.capoints.CaFormViewModel keepFieldType;
}
