/*
 * Keeps UkepIssueViewModel's fully qualified class name as a string key, beside a null field of
 * that type.
 */
package com.obrolio.feature.onboarding.ukep.issue;

public final class UkepIssueViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UkepIssueViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.issue.UkepIssueViewModel";
}
