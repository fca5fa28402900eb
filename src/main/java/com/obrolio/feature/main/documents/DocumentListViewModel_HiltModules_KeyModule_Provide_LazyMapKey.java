/*
 * Keeps DocumentListViewModel's fully qualified name as text, so this string must change if that
 * class is renamed or moved.
 */
package com.obrolio.feature.main.documents;

public final class DocumentListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DocumentListViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.obrolio.feature.main.documents.DocumentListViewModel";
}
