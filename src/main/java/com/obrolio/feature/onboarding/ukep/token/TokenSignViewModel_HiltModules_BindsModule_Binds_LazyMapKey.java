/*
 * Stores TokenSignViewModel's fully qualified name as a string key, beside a static field of that
 * type that is not assigned here.
 */
package com.obrolio.feature.onboarding.ukep.token;

public final class TokenSignViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TokenSignViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.token.TokenSignViewModel";
}
