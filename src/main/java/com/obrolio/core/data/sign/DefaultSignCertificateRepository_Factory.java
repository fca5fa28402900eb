package com.obrolio.core.data.sign;

import com.obrolio.core.network.sign.SignCertificateApi;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultSignCertificateRepository_Factory implements ObjectFactory {
  private final InjectedProvider apiProvider;

  private DefaultSignCertificateRepository_Factory(InjectedProvider apiProvider) {
    this.apiProvider = apiProvider;
  }

  // Each call builds a new DefaultSignCertificateRepository from the api provider's current
  // result. A provider of the wrong type fails the cast here.
  @Override
  public DefaultSignCertificateRepository get() {
    return newInstance((SignCertificateApi) apiProvider.get());
  }

  // This is the only way to create the factory because the constructor is private.
  public static DefaultSignCertificateRepository_Factory create(
      InjectedProvider apiProvider) {
    return new DefaultSignCertificateRepository_Factory(apiProvider);
  }

  public static DefaultSignCertificateRepository newInstance(SignCertificateApi api) {
    return new DefaultSignCertificateRepository(api);
  }
}
