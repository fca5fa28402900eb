package com.obrolio.feature.onboarding.ukep.intro;

/**
 * Holds the fully qualified class name used as the lazy map key of {@link UkepIntroViewModel}.
 */
public final class UkepIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UkepIntroViewModel keepFieldType;
  /**
   * Must equal UkepIntroViewModel's fully qualified name, or the key no longer matches.
   */
  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel";
}
