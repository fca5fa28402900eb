/*
 * Keeps CertPaymentViewModel's fully qualified class name as a string key, beside a null field of
 * that type.
 */
package com.obrolio.feature.onboarding.ukep.payment;

public final class CertPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CertPaymentViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.ukep.payment.CertPaymentViewModel";
}
