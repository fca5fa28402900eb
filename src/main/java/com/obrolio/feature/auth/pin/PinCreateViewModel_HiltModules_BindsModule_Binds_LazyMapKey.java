package com.obrolio.feature.auth.pin;

public final class PinCreateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed reference to the view model class; never assigned.
   */
  static PinCreateViewModel keepFieldType;

  /**
   * Must equal PinCreateViewModel's fully qualified name. Renaming or moving the class leaves this
   * string stale.
   */
  public static String lazyClassKeyName = "com.obrolio.feature.auth.pin.PinCreateViewModel";
}
