/*
 * Builds DefaultMcdRepository from an McdApi and an ApiErrorParser. create() stores the two
 * providers without resolving them. Each get() resolves the api first and then the parser, and
 * newInstance passes both to the repository constructor. As a result, every call yields a new
 * repository.
 */
package com.obrolio.core.data.mcd;

import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.mcd.McdApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DefaultMcdRepository_Factory implements Factory<DefaultMcdRepository> {
  private final Provider<McdApi> mcdApiProvider;

  private final Provider<ApiErrorParser> errorParserProvider;

  private DefaultMcdRepository_Factory(Provider<McdApi> mcdApiProvider,
      Provider<ApiErrorParser> errorParserProvider) {
    this.mcdApiProvider = mcdApiProvider;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public DefaultMcdRepository get() {
    // Both dependencies are fetched at call time, so any change in what the providers return shows
    // up in the next repository built.
    return newInstance(mcdApiProvider.get(), errorParserProvider.get());
  }

  public static DefaultMcdRepository_Factory create(Provider<McdApi> mcdApiProvider,
      Provider<ApiErrorParser> errorParserProvider) {
    return new DefaultMcdRepository_Factory(mcdApiProvider, errorParserProvider);
  }

  public static DefaultMcdRepository newInstance(McdApi mcdApi, ApiErrorParser errorParser) {
    return new DefaultMcdRepository(mcdApi, errorParser);
  }
}
