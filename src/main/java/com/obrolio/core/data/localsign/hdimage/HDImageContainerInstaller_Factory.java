/*
 * Builds HDImageContainerInstaller from an application Context and a debug-build flag. The two
 * providers are stored by create() and resolved on each get(), and the results go to newInstance.
 * As a result, each call yields a new installer configured with the flag's current value.
 */
package com.obrolio.core.data.localsign.hdimage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HDImageContainerInstaller_Factory implements Factory<HDImageContainerInstaller> {
  private final Provider<Context> appContextProvider;

  /**
   * The flag is unboxed into newInstance's boolean parameter, so a null Boolean here fails with
   * NullPointerException inside get().
   */
  private final Provider<Boolean> isDebugBuildProvider;

  private HDImageContainerInstaller_Factory(Provider<Context> appContextProvider,
      Provider<Boolean> isDebugBuildProvider) {
    this.appContextProvider = appContextProvider;
    this.isDebugBuildProvider = isDebugBuildProvider;
  }

  @Override
  public HDImageContainerInstaller get() {
    return newInstance(appContextProvider.get(), isDebugBuildProvider.get());
  }

  public static HDImageContainerInstaller_Factory create(
      Provider<Context> appContextProvider,
      Provider<Boolean> isDebugBuildProvider) {
    return new HDImageContainerInstaller_Factory(appContextProvider, isDebugBuildProvider);
  }

  public static HDImageContainerInstaller newInstance(Context appContext, boolean isDebugBuild) {
    return new HDImageContainerInstaller(appContext, isDebugBuild);
  }
}
