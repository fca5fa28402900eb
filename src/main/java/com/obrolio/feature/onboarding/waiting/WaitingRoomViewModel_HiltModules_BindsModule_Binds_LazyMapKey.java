/*
 * Stores WaitingRoomViewModel's fully qualified name as a string key, beside a static field of
 * that type that is not assigned here.
 */
package com.obrolio.feature.onboarding.waiting;

public final class WaitingRoomViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WaitingRoomViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.onboarding.waiting.WaitingRoomViewModel";
}
