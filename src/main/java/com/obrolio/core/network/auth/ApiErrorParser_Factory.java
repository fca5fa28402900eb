package com.obrolio.core.network.auth;

import unnamed.InjectedProvider;
import unnamed.JsonMapper;
import unnamed.ObjectFactory;

public final class ApiErrorParser_Factory implements ObjectFactory {
  private final InjectedProvider moshiProvider;

  private ApiErrorParser_Factory(InjectedProvider moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ApiErrorParser get() {
    // Resolves the JsonMapper each call and builds a new ApiErrorParser around it; no parser is
    // kept between calls.
    return newInstance((JsonMapper) moshiProvider.get());
  }

  public static ApiErrorParser_Factory create(InjectedProvider moshiProvider) {
    return new ApiErrorParser_Factory(moshiProvider);
  }

  public static ApiErrorParser newInstance(JsonMapper moshi) {
    return new ApiErrorParser(moshi);
  }
}
