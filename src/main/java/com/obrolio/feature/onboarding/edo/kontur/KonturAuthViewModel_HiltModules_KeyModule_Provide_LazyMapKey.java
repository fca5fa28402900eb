/*
 * Keeps the fully qualified name of KonturAuthViewModel as a string constant, next to a static
 * field typed to that class.
 */
package com.obrolio.feature.onboarding.edo.kontur;

public final class KonturAuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.edo.kontur.KonturAuthViewModel";

  static KonturAuthViewModel keepFieldType;
}
