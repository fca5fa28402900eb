/*
 * Holds UkepReviewViewModel's fully qualified name as a string key, which a rename or move leaves
 * stale.
 */
package com.obrolio.feature.onboarding.ukep.review;

public final class UkepReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UkepReviewViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.review.UkepReviewViewModel";
}
