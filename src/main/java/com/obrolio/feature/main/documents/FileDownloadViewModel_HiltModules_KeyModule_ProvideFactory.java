/*
 * Exposes the FileDownloadViewModel KeyModule flag through Dagger's Factory interface. get boxes
 * the result of provide, which delegates to FileDownloadViewModel_HiltModules.KeyModule.provide
 * and so yields true.
 */
package com.obrolio.feature.main.documents;

import dagger.internal.Factory;

public final class FileDownloadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FileDownloadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FileDownloadViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access, so create builds the shared instance lazily
   * and returns that same object each time.
   */
  public static final class InstanceHolder {
    static final FileDownloadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileDownloadViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
