/*
 * Builds HomeViewModel objects for Dagger. The factory keeps one Provider per constructor
 * dependency. get() asks each Provider for a value, casts it to the matching repository or gateway
 * type, and passes all eight to newInstance, which runs the HomeViewModel constructor. The
 * constructor is private, so factories come from create. Callers that already hold the
 * dependencies can call newInstance and skip the Providers entirely.
 */
package com.obrolio.feature.main.home;

import com.obrolio.core.data.billing.BillingRepository;
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;
import com.obrolio.core.data.documents.DocumentsRepository;
import com.obrolio.core.data.mcd.McdRepository;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.sign.SignCertificateRepository;
import com.obrolio.core.data.update.AppUpdateRepository;
import com.obrolio.core.data.update.RuStoreUpdateGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory {
  /**
   * Fields are raw Providers, so nothing checks what they supply until the casts in get() run.
   * Each field pairs with the create parameter of the same name.
   */
  private final Provider onboardingRepositoryProvider;

  private final Provider documentsRepositoryProvider;

  private final Provider mcdRepositoryProvider;

  private final Provider billingRepositoryProvider;

  private final Provider sdkGatewayProvider;

  private final Provider signRepositoryProvider;

  private final Provider appUpdateRepositoryProvider;

  private final Provider ruStoreUpdateGatewayProvider;

  private HomeViewModel_Factory(Provider onboardingRepositoryProvider,
      Provider documentsRepositoryProvider,
      Provider mcdRepositoryProvider,
      Provider billingRepositoryProvider,
      Provider sdkGatewayProvider,
      Provider signRepositoryProvider,
      Provider appUpdateRepositoryProvider,
      Provider ruStoreUpdateGatewayProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.mcdRepositoryProvider = mcdRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.sdkGatewayProvider = sdkGatewayProvider;
    this.signRepositoryProvider = signRepositoryProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
    this.ruStoreUpdateGatewayProvider = ruStoreUpdateGatewayProvider;
  }

  @Override
  public HomeViewModel get() {
    // Nothing is cached: every call queries all eight Providers in constructor order and builds a
    // new view model. A Provider that yields the wrong type throws ClassCastException here, before
    // HomeViewModel is constructed.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (DocumentsRepository) documentsRepositoryProvider.get(), (McdRepository) mcdRepositoryProvider.get(), (BillingRepository) billingRepositoryProvider.get(), (CryptoKeySdkGateway) sdkGatewayProvider.get(), (SignCertificateRepository) signRepositoryProvider.get(), (AppUpdateRepository) appUpdateRepositoryProvider.get(), (RuStoreUpdateGateway) ruStoreUpdateGatewayProvider.get());
  }

  /**
   * Every parameter has the same type, Provider, so swapping two of them still compiles
   * and only fails later at get().
   */
  public static HomeViewModel_Factory create(
      Provider onboardingRepositoryProvider,
      Provider documentsRepositoryProvider,
      Provider mcdRepositoryProvider,
      Provider billingRepositoryProvider,
      Provider sdkGatewayProvider,
      Provider signRepositoryProvider,
      Provider appUpdateRepositoryProvider,
      Provider ruStoreUpdateGatewayProvider) {
    // No checks happen here, so a null or mismatched Provider is only noticed on the first get().
    return new HomeViewModel_Factory(onboardingRepositoryProvider, documentsRepositoryProvider, mcdRepositoryProvider, billingRepositoryProvider, sdkGatewayProvider, signRepositoryProvider, appUpdateRepositoryProvider, ruStoreUpdateGatewayProvider);
  }

  /**
   * Arguments reach the constructor in the same order. All eight parameters have distinct types,
   * so a swapped argument here fails to compile, unlike in create.
   */
  public static HomeViewModel newInstance(OnboardingRepository onboardingRepository,
      DocumentsRepository documentsRepository, McdRepository mcdRepository,
      BillingRepository billingRepository, CryptoKeySdkGateway sdkGateway,
      SignCertificateRepository signRepository, AppUpdateRepository appUpdateRepository,
      RuStoreUpdateGateway ruStoreUpdateGateway) {
    return new HomeViewModel(onboardingRepository, documentsRepository, mcdRepository, billingRepository, sdkGateway, signRepository, appUpdateRepository, ruStoreUpdateGateway);
  }
}
