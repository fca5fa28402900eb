/*
 * Keeps FileDownloadViewModel's fully qualified name as text, so this string must change if that
 * class is renamed or moved.
 */
package com.obrolio.feature.main.documents;

public final class FileDownloadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FileDownloadViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.obrolio.feature.main.documents.FileDownloadViewModel";
}
