/*
 * Keys MchdSendEmployeeViewModel by qualified class name; the string must match the class exactly.
 */
package com.obrolio.feature.main.mchd.send;

public final class MchdSendEmployeeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MchdSendEmployeeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.mchd.send.MchdSendEmployeeViewModel";
}
