package com.obrolio.feature.auth.pin;

public final class PinConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed reference to the view model class; never assigned.
   */
  static PinConfirmViewModel keepFieldType;

  /**
   * Must equal PinConfirmViewModel's fully qualified name. Renaming or moving the class leaves
   * this string stale.
   */
  public static String lazyClassKeyName = "com.obrolio.feature.auth.pin.PinConfirmViewModel";
}
