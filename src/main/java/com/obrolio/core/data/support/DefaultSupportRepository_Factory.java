/*
 * Supplies DefaultSupportRepository objects to dagger from three dependencies: a SupportApi, a
 * SupportStreamSource and a Moshi instance. create() stores a provider for each. Every get() reads
 * them in that order, casts each value and passes all three to newInstance(), which calls the
 * constructor. Each get() builds a new repository.
 */
package com.obrolio.core.data.support;

import com.obrolio.core.network.support.SupportApi;
import com.obrolio.core.network.support.SupportStreamSource;

import dagger.internal.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultSupportRepository_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider streamProvider;

  private final Provider moshiProvider;

  // The third provider is named moshiProvider, but get() casts its result to Moshi, so it
  // must yield that type.
  private DefaultSupportRepository_Factory(Provider apiProvider,
      Provider streamProvider, Provider moshiProvider) {
    this.apiProvider = apiProvider;
    this.streamProvider = streamProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DefaultSupportRepository get() {
    return newInstance((SupportApi) apiProvider.get(), (SupportStreamSource) streamProvider.get(), (Moshi) moshiProvider.get());
  }

  public static DefaultSupportRepository_Factory create(Provider apiProvider,
      Provider streamProvider, Provider moshiProvider) {
    return new DefaultSupportRepository_Factory(apiProvider, streamProvider, moshiProvider);
  }

  // Parameter order mirrors the providers in create(): API, then stream source, then Moshi.
  public static DefaultSupportRepository newInstance(SupportApi api, SupportStreamSource stream,
      Moshi moshi) {
    return new DefaultSupportRepository(api, stream, moshi);
  }
}
