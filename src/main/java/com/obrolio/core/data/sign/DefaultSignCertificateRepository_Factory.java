/*
 * Supplies DefaultSignCertificateRepository objects to dagger. create() wraps a single
 * SignCertificateApi provider, and each get() reads it, casts the value and builds a new
 * repository through newInstance().
 */
package com.obrolio.core.data.sign;

import com.obrolio.core.network.sign.SignCertificateApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultSignCertificateRepository_Factory implements Factory {
  private final Provider apiProvider;

  private DefaultSignCertificateRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DefaultSignCertificateRepository get() {
    // The cast is the only check on the provider's value, so a mismatch surfaces on the first
    // get().
    return newInstance((SignCertificateApi) apiProvider.get());
  }

  public static DefaultSignCertificateRepository_Factory create(
      Provider apiProvider) {
    return new DefaultSignCertificateRepository_Factory(apiProvider);
  }

  public static DefaultSignCertificateRepository newInstance(SignCertificateApi api) {
    return new DefaultSignCertificateRepository(api);
  }
}
