package com.obrolio.core.data.localsign.hdimage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds HDImageLocalSignGateway around an HDImageContainerInstaller. Each get() first obtains an
 * installer from the stored provider and then constructs the gateway with it. This means creating
 * a gateway also triggers whatever work that installer provider does.
 */
public final class HDImageLocalSignGateway_Factory implements Factory<HDImageLocalSignGateway> {
  private final Provider<HDImageContainerInstaller> installerProvider;

  private HDImageLocalSignGateway_Factory(
      Provider<HDImageContainerInstaller> installerProvider) {
    this.installerProvider = installerProvider;
  }

  @Override
  public HDImageLocalSignGateway get() {
    return newInstance(installerProvider.get());
  }

  public static HDImageLocalSignGateway_Factory create(
      Provider<HDImageContainerInstaller> installerProvider) {
    return new HDImageLocalSignGateway_Factory(installerProvider);
  }

  public static HDImageLocalSignGateway newInstance(HDImageContainerInstaller installer) {
    return new HDImageLocalSignGateway(installer);
  }
}
