/*
 * Assembles a SettingsViewModel from an Android Context and five data-layer dependencies. create()
 * stores one Provider per dependency. Each get() calls every provider once, casts each result to
 * its declared type and hands them to newInstance. newInstance then passes them to the constructor
 * in the same order.
 */
package com.obrolio.feature.main.settings;

import android.content.Context;

import com.obrolio.core.data.auth.AuthRepository;
import com.obrolio.core.data.auth.AuthSessionPreferences;
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;
import com.obrolio.core.data.onboarding.UkepScanStore;
import com.obrolio.core.data.onboarding.UkepUploadLedger;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory {
  /**
   * The fields mirror newInstance's parameters, starting with the Context. A change to the
   * dependency list must touch the fields, the constructor, create() and newInstance together.
   */
  private final Provider contextProvider;

  private final Provider sdkGatewayProvider;

  private final Provider authRepositoryProvider;

  private final Provider sessionPreferencesProvider;

  private final Provider scanStoreProvider;

  private final Provider uploadLedgerProvider;

  private SettingsViewModel_Factory(Provider contextProvider,
      Provider sdkGatewayProvider,
      Provider authRepositoryProvider,
      Provider sessionPreferencesProvider,
      Provider scanStoreProvider,
      Provider uploadLedgerProvider) {
    this.contextProvider = contextProvider;
    this.sdkGatewayProvider = sdkGatewayProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.scanStoreProvider = scanStoreProvider;
    this.uploadLedgerProvider = uploadLedgerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each provider is called once per get(), in field order. A provider returning an object of
    // the wrong type fails here with ClassCastException, not at create().
    return newInstance((Context) contextProvider.get(), (CryptoKeySdkGateway) sdkGatewayProvider.get(), (AuthRepository) authRepositoryProvider.get(), (AuthSessionPreferences) sessionPreferencesProvider.get(), (UkepScanStore) scanStoreProvider.get(), (UkepUploadLedger) uploadLedgerProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider contextProvider,
      Provider sdkGatewayProvider,
      Provider authRepositoryProvider,
      Provider sessionPreferencesProvider,
      Provider scanStoreProvider,
      Provider uploadLedgerProvider) {
    return new SettingsViewModel_Factory(contextProvider, sdkGatewayProvider, authRepositoryProvider, sessionPreferencesProvider, scanStoreProvider, uploadLedgerProvider);
  }

  /**
   * This direct path skips the providers, and its arguments reach the constructor unchanged.
   */
  public static SettingsViewModel newInstance(Context context, CryptoKeySdkGateway sdkGateway,
      AuthRepository authRepository, AuthSessionPreferences sessionPreferences,
      UkepScanStore scanStore, UkepUploadLedger uploadLedger) {
    return new SettingsViewModel(context, sdkGateway, authRepository, sessionPreferences, scanStore, uploadLedger);
  }
}
