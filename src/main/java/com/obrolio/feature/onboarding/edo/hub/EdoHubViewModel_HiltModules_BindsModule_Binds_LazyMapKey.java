/*
 * Holds the fully qualified name of EdoHubViewModel as a string, beside a static field typed to
 * that class.
 */
package com.obrolio.feature.onboarding.edo.hub;

public final class EdoHubViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.edo.hub.EdoHubViewModel";

  static EdoHubViewModel keepFieldType;
}
