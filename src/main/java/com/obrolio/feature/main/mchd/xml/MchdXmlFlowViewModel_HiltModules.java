/*
 * Pairs MchdXmlFlowViewModel's Hilt modules: BindsModule.binds declares it as a ViewModel, and
 * KeyModule.provide returns a constant true. Neither class can be instantiated.
 */
package com.obrolio.feature.main.mchd.xml;

import androidx.lifecycle.ViewModel;

public final class MchdXmlFlowViewModel_HiltModules {
  private MchdXmlFlowViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MchdXmlFlowViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
