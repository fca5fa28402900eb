/*
 * Same key as the BindsModule entry: MchdXmlFlowViewModel's qualified class name, matched exactly.
 */
package com.obrolio.feature.main.mchd.xml;

public final class MchdXmlFlowViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MchdXmlFlowViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.mchd.xml.MchdXmlFlowViewModel";
}
