/*
 * Keeps the fully qualified name of PersonaViewModel as a string, beside a static field typed to
 * that class.
 */
package com.obrolio.feature.onboarding.persona;

public final class PersonaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.persona.PersonaViewModel";

  static PersonaViewModel keepFieldType;
}
