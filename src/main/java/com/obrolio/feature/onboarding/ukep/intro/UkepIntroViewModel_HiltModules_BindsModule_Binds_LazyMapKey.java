package com.obrolio.feature.onboarding.ukep.intro;

/**
 * Holds the fully qualified class name used as the lazy map key of {@link UkepIntroViewModel}.
 */
public final class UkepIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned or read; only its declared type ties this key to UkepIntroViewModel.
   */
  static UkepIntroViewModel keepFieldType;
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel";
}
