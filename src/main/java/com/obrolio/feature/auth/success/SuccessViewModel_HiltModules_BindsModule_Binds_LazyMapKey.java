package com.obrolio.feature.auth.success;

public final class SuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed reference to the view model class; never assigned.
   */
  static SuccessViewModel keepFieldType;

  /**
   * Must equal SuccessViewModel's fully qualified name. Renaming or moving the class leaves this
   * string stale.
   */
  public static String lazyClassKeyName = "com.obrolio.feature.auth.success.SuccessViewModel";
}
