/*
 * Records PhoneViewModel's fully qualified class name as a string key, plus a typed field.
 */
package com.obrolio.feature.auth.phone;

public final class PhoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PhoneViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obrolio.feature.auth.phone.PhoneViewModel";
}
