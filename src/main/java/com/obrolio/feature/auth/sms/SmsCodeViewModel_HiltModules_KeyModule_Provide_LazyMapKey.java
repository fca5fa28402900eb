package com.obrolio.feature.auth.sms;

public final class SmsCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed reference to the view model class; never assigned.
   */
  static SmsCodeViewModel keepFieldType;

  /**
   * Must equal SmsCodeViewModel's fully qualified name. Renaming or moving the class leaves this
   * string stale.
   */
  public static String lazyClassKeyName = "com.obrolio.feature.auth.sms.SmsCodeViewModel";
}
