/*
 * Keeps the WelcomeViewModel class name as a string key, and a static field typed as
 * WelcomeViewModel so the type stays referenced here.
 */
package com.obrolio.feature.auth.welcome;

public final class WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WelcomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.auth.welcome.WelcomeViewModel";

  public WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
