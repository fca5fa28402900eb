/*
 * Keeps the ArchiveViewModel class name as a string key, and a static field typed as
 * ArchiveViewModel so the type stays referenced here.
 */
package com.obrolio.feature.main.archive;

public final class ArchiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArchiveViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obrolio.feature.main.archive.ArchiveViewModel";

  public ArchiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
