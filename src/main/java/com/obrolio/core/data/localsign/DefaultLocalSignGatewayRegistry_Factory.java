package com.obrolio.core.data.localsign;

import java.util.Set;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

/**
 * Builds the gateway registry from the provided set of gateways and a debug-build flag.
 */
public final class DefaultLocalSignGatewayRegistry_Factory implements Factory<DefaultLocalSignGatewayRegistry> {
  private final InjectedProvider<Set<LocalSignGateway>> gatewaysProvider;

  private final InjectedProvider<Boolean> isDebugBuildProvider;

  private DefaultLocalSignGatewayRegistry_Factory(
      InjectedProvider<Set<LocalSignGateway>> gatewaysProvider,
      InjectedProvider<Boolean> isDebugBuildProvider) {
    this.gatewaysProvider = gatewaysProvider;
    this.isDebugBuildProvider = isDebugBuildProvider;
  }

  @Override
  public DefaultLocalSignGatewayRegistry get() {
    // The Boolean from the provider is unboxed for newInstance's boolean parameter, so a null flag
    // throws NullPointerException here.
    return newInstance(gatewaysProvider.get(), isDebugBuildProvider.get());
  }

  public static DefaultLocalSignGatewayRegistry_Factory create(
      InjectedProvider<Set<LocalSignGateway>> gatewaysProvider,
      InjectedProvider<Boolean> isDebugBuildProvider) {
    return new DefaultLocalSignGatewayRegistry_Factory(gatewaysProvider, isDebugBuildProvider);
  }

  /**
   * Takes a primitive boolean, so callers must pass a resolved flag.
   */
  public static DefaultLocalSignGatewayRegistry newInstance(Set<LocalSignGateway> gateways,
      boolean isDebugBuild) {
    return new DefaultLocalSignGatewayRegistry(gateways, isDebugBuild);
  }
}
