package com.obrolio.feature.onboarding.ukep.capoints;

/**
 * Holds the fully qualified class name used as the lazy map key of {@link CaStatementViewModel}.
 */
public final class CaStatementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned or read; only its declared type ties this key to CaStatementViewModel.
   */
  static CaStatementViewModel keepFieldType;
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.capoints.CaStatementViewModel";
}
