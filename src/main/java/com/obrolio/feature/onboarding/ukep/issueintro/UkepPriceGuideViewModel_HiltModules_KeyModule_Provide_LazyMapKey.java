/*
 * Keeps UkepPriceGuideViewModel's fully qualified class name as a string key, beside a null field
 * of that type.
 */
package com.obrolio.feature.onboarding.ukep.issueintro;

public final class UkepPriceGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UkepPriceGuideViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.issueintro.UkepPriceGuideViewModel";
}
