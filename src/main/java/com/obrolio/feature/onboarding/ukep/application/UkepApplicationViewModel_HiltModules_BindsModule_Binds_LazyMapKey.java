/*
 * Pairs the UkepApplicationViewModel class-name string with an unassigned field of that type,
 * keeping that class referenced from here.
 */
package com.obrolio.feature.onboarding.ukep.application;

public final class UkepApplicationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel";

  static com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel keepFieldType;
}
