/*
 * Supplies SupportStream instances to Dagger's graph. create stores a provider for an OkHttpClient
 * and a provider for a base URL string. Each get() pulls one value from each provider and passes
 * them to newInstance, which calls the constructor.
 */
package com.obrolio.core.network.support;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SupportStream_Factory implements Factory<SupportStream> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  private SupportStream_Factory(Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SupportStream get() {
    // Both providers are queried on every call, client first and then URL, so each get() returns a
    // new SupportStream.
    return newInstance(clientProvider.get(), baseUrlProvider.get());
  }

  public static SupportStream_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new SupportStream_Factory(clientProvider, baseUrlProvider);
  }

  public static SupportStream newInstance(OkHttpClient client, String baseUrl) {
    return new SupportStream(client, baseUrl);
  }
}
