package com.obrolio.core.data.ca;

import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.ca.CaQueueApi;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class DefaultCaQueueRepository_Factory implements ObjectFactory<DefaultCaQueueRepository> {
  private final InjectedProvider<CaQueueApi> apiProvider;

  private final InjectedProvider<ApiErrorParser> errorParserProvider;

  private DefaultCaQueueRepository_Factory(InjectedProvider<CaQueueApi> apiProvider,
      InjectedProvider<ApiErrorParser> errorParserProvider) {
    this.apiProvider = apiProvider;
    this.errorParserProvider = errorParserProvider;
  }

  /**
   * Each get() queries both providers and returns a new repository; nothing is cached here.
   */
  @Override
  public DefaultCaQueueRepository get() {
    return newInstance(apiProvider.get(), errorParserProvider.get());
  }

  public static DefaultCaQueueRepository_Factory create(InjectedProvider<CaQueueApi> apiProvider,
      InjectedProvider<ApiErrorParser> errorParserProvider) {
    return new DefaultCaQueueRepository_Factory(apiProvider, errorParserProvider);
  }

  /**
   * Builds directly from values, for callers that already hold both dependencies and need no
   * providers.
   */
  public static DefaultCaQueueRepository newInstance(CaQueueApi api, ApiErrorParser errorParser) {
    return new DefaultCaQueueRepository(api, errorParser);
  }
}
