/*
 * Creates DefaultBillingRepository instances from a BillingApi and an ApiErrorParser supplied by
 * providers. create keeps both providers; get resolves them and forwards to newInstance, which can
 * also be called directly with ready objects.
 */
package com.obrolio.core.data.billing;

import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.billing.BillingApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DefaultBillingRepository_Factory implements Factory<DefaultBillingRepository> {
  private final Provider<BillingApi> apiProvider;

  private final Provider<ApiErrorParser> errorParserProvider;

  private DefaultBillingRepository_Factory(Provider<BillingApi> apiProvider,
      Provider<ApiErrorParser> errorParserProvider) {
    this.apiProvider = apiProvider;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public DefaultBillingRepository get() {
    // The API is resolved before the error parser, and each call returns a new repository instance
    // rather than reusing an earlier one.
    return newInstance(apiProvider.get(), errorParserProvider.get());
  }

  public static DefaultBillingRepository_Factory create(Provider<BillingApi> apiProvider,
      Provider<ApiErrorParser> errorParserProvider) {
    return new DefaultBillingRepository_Factory(apiProvider, errorParserProvider);
  }

  public static DefaultBillingRepository newInstance(BillingApi api, ApiErrorParser errorParser) {
    return new DefaultBillingRepository(api, errorParser);
  }
}
