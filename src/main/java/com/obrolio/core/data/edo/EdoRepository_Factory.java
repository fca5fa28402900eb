/*
 * Supplies EdoRepository instances to Dagger. create() only stores an EdoApi provider and a
 * Context provider. Each get() resolves both providers at that moment and hands the results to
 * newInstance, so every call builds a new repository.
 */
package com.obrolio.core.data.edo;

import android.content.Context;

import com.obrolio.core.network.edo.EdoApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class EdoRepository_Factory implements Factory<EdoRepository> {
  private final Provider<EdoApi> apiProvider;

  private final Provider<Context> contextProvider;

  private EdoRepository_Factory(Provider<EdoApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EdoRepository get() {
    // The api is resolved before the context, following the constructor's parameter order.
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static EdoRepository_Factory create(Provider<EdoApi> apiProvider,
      Provider<Context> contextProvider) {
    return new EdoRepository_Factory(apiProvider, contextProvider);
  }

  public static EdoRepository newInstance(EdoApi api, Context context) {
    return new EdoRepository(api, context);
  }
}
