/*
 * Holds UkepQrViewModel's fully qualified name as a string key that a rename leaves stale.
 */
package com.obrolio.feature.onboarding.ukep.qr;

public final class UkepQrViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UkepQrViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.qr.UkepQrViewModel";
}
