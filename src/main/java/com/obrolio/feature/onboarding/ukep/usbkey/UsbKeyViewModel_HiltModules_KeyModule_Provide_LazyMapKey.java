/*
 * Stores UsbKeyViewModel's fully qualified name as a string key, beside a static field of that
 * type that is not assigned here.
 */
package com.obrolio.feature.onboarding.ukep.usbkey;

public final class UsbKeyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UsbKeyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.usbkey.UsbKeyViewModel";
}
