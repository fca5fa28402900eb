/*
 * Supplies MockRuStoreUpdateGateway objects to dagger. The gateway takes no constructor arguments,
 * so the factory holds no providers.
 */
package com.obrolio.core.data.update;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MockRuStoreUpdateGateway_Factory implements Factory {
  @Override
  public MockRuStoreUpdateGateway get() {
    return newInstance();
  }

  public static MockRuStoreUpdateGateway_Factory create() {
    // All callers share one factory, built when InstanceHolder is first loaded, yet each get()
    // still constructs a new gateway.
    return InstanceHolder.INSTANCE;
  }

  public static MockRuStoreUpdateGateway newInstance() {
    return new MockRuStoreUpdateGateway();
  }

  public static final class InstanceHolder {
    static final MockRuStoreUpdateGateway_Factory INSTANCE = new MockRuStoreUpdateGateway_Factory();

    private InstanceHolder() {}
  }
}
