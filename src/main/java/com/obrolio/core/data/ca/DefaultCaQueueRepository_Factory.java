/*
 * Produces DefaultCaQueueRepository objects from a CaQueueApi and an ApiErrorParser, each obtained
 * through its own provider. create holds the two providers; get pulls a value from both and passes
 * them to newInstance, the constructor call that callers may also use directly.
 */
package com.obrolio.core.data.ca;

import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.ca.CaQueueApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DefaultCaQueueRepository_Factory implements Factory<DefaultCaQueueRepository> {
  private final Provider<CaQueueApi> apiProvider;

  private final Provider<ApiErrorParser> errorParserProvider;

  private DefaultCaQueueRepository_Factory(Provider<CaQueueApi> apiProvider,
      Provider<ApiErrorParser> errorParserProvider) {
    this.apiProvider = apiProvider;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public DefaultCaQueueRepository get() {
    // No instance is cached here, so every get yields a separate repository.
    return newInstance(apiProvider.get(), errorParserProvider.get());
  }

  public static DefaultCaQueueRepository_Factory create(Provider<CaQueueApi> apiProvider,
      Provider<ApiErrorParser> errorParserProvider) {
    return new DefaultCaQueueRepository_Factory(apiProvider, errorParserProvider);
  }

  public static DefaultCaQueueRepository newInstance(CaQueueApi api, ApiErrorParser errorParser) {
    return new DefaultCaQueueRepository(api, errorParser);
  }
}
