/*
 * Builds DefaultLocalSignGatewayRegistry from a set of LocalSignGateway bindings and a debug-build
 * flag. create() keeps the two providers, and each get() resolves them and passes both to
 * newInstance. As a result, every registry receives whatever set of gateways the provider returns
 * at that moment.
 */
package com.obrolio.core.data.localsign;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

public final class DefaultLocalSignGatewayRegistry_Factory implements Factory<DefaultLocalSignGatewayRegistry> {
  private final Provider<Set<LocalSignGateway>> gatewaysProvider;

  /**
   * The Boolean from this provider is unboxed for newInstance's boolean parameter, so a null value
   * would throw NullPointerException inside get().
   */
  private final Provider<Boolean> isDebugBuildProvider;

  private DefaultLocalSignGatewayRegistry_Factory(
      Provider<Set<LocalSignGateway>> gatewaysProvider,
      Provider<Boolean> isDebugBuildProvider) {
    this.gatewaysProvider = gatewaysProvider;
    this.isDebugBuildProvider = isDebugBuildProvider;
  }

  @Override
  public DefaultLocalSignGatewayRegistry get() {
    return newInstance(gatewaysProvider.get(), isDebugBuildProvider.get());
  }

  public static DefaultLocalSignGatewayRegistry_Factory create(
      Provider<Set<LocalSignGateway>> gatewaysProvider,
      Provider<Boolean> isDebugBuildProvider) {
    return new DefaultLocalSignGatewayRegistry_Factory(gatewaysProvider, isDebugBuildProvider);
  }

  public static DefaultLocalSignGatewayRegistry newInstance(Set<LocalSignGateway> gateways,
      boolean isDebugBuild) {
    return new DefaultLocalSignGatewayRegistry(gateways, isDebugBuild);
  }
}
