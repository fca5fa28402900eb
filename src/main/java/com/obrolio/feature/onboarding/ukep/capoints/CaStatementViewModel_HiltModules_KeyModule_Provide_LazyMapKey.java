package com.obrolio.feature.onboarding.ukep.capoints;

/**
 * Holds the fully qualified class name used as the lazy map key of {@link CaStatementViewModel}.
 */
public final class CaStatementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CaStatementViewModel keepFieldType;
  /**
   * Must equal CaStatementViewModel's fully qualified name, or the key no longer matches.
   */
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.capoints.CaStatementViewModel";
}
