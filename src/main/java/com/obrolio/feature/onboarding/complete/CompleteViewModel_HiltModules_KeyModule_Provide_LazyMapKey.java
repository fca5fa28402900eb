/*
 * Keeps the fully qualified name of CompleteViewModel as a string, next to a static field typed to
 * that class.
 */
package com.obrolio.feature.onboarding.complete;

public final class CompleteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.complete.CompleteViewModel";

  static CompleteViewModel keepFieldType;
}
