/*
 * Keeps PaymentViewModel's fully qualified name as text, so this string must change if that class
 * is renamed or moved.
 */
package com.obrolio.feature.main.billing;

public final class PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PaymentViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.obrolio.feature.main.billing.PaymentViewModel";
}
