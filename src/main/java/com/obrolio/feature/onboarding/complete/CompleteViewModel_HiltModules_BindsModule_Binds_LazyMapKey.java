/*
 * Holds the fully qualified name of CompleteViewModel as a string constant, next to a static field
 * typed to that class.
 */
package com.obrolio.feature.onboarding.complete;

public final class CompleteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.complete.CompleteViewModel";

  static CompleteViewModel keepFieldType;
}
