package com.obrolio.core.network.auth;

import dagger.internal.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;

public final class ApiErrorParser_Factory implements Factory {
  private final Provider moshiProvider;

  private ApiErrorParser_Factory(Provider moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ApiErrorParser get() {
    // Resolves the Moshi each call and builds a new ApiErrorParser around it; no parser is
    // kept between calls.
    return newInstance((Moshi) moshiProvider.get());
  }

  public static ApiErrorParser_Factory create(Provider moshiProvider) {
    return new ApiErrorParser_Factory(moshiProvider);
  }

  public static ApiErrorParser newInstance(Moshi moshi) {
    return new ApiErrorParser(moshi);
  }
}
