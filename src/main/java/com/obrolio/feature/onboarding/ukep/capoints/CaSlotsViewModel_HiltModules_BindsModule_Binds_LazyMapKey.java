package com.obrolio.feature.onboarding.ukep.capoints;

/**
 * Holds the fully qualified class name used as the lazy map key of {@link CaSlotsViewModel}.
 */
public final class CaSlotsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned or read; only its declared type ties this key to CaSlotsViewModel.
   */
  static CaSlotsViewModel keepFieldType;
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.capoints.CaSlotsViewModel";
}
