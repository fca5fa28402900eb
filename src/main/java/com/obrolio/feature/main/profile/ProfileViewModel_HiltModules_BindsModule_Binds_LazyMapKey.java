/*
 * Holds ProfileViewModel's fully qualified class name as a string key, which must follow any
 * rename of that class.
 */
package com.obrolio.feature.main.profile;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.profile.ProfileViewModel";
}
