package com.obrolio.core.data.billing;

import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.billing.BillingApi;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class DefaultBillingRepository_Factory implements ObjectFactory<DefaultBillingRepository> {
  private final InjectedProvider<BillingApi> apiProvider;

  private final InjectedProvider<ApiErrorParser> errorParserProvider;

  private DefaultBillingRepository_Factory(InjectedProvider<BillingApi> apiProvider,
      InjectedProvider<ApiErrorParser> errorParserProvider) {
    this.apiProvider = apiProvider;
    this.errorParserProvider = errorParserProvider;
  }

  /**
   * Each get() queries both providers and returns a new repository; nothing is cached here.
   */
  @Override
  public DefaultBillingRepository get() {
    return newInstance(apiProvider.get(), errorParserProvider.get());
  }

  public static DefaultBillingRepository_Factory create(InjectedProvider<BillingApi> apiProvider,
      InjectedProvider<ApiErrorParser> errorParserProvider) {
    return new DefaultBillingRepository_Factory(apiProvider, errorParserProvider);
  }

  /**
   * Builds directly from values, for callers that already hold both dependencies and need no
   * providers.
   */
  public static DefaultBillingRepository newInstance(BillingApi api, ApiErrorParser errorParser) {
    return new DefaultBillingRepository(api, errorParser);
  }
}
