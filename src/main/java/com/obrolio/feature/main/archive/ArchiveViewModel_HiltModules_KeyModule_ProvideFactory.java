/*
 * Supplies the KeyModule flag to Dagger through one shared instance. create returns the holder's
 * singleton, and both get and provide forward to KeyModule.provide, which returns true.
 */
package com.obrolio.feature.main.archive;

import dagger.internal.Factory;

public final class ArchiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArchiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArchiveViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java initializes this holder, and so builds INSTANCE, no earlier than its first use, such as a
   * create call.
   */
  public static final class InstanceHolder {
    static final ArchiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArchiveViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
