/*
 * Supplies DefaultOnboardingRepository objects to dagger by combining two dependencies. create()
 * stores a provider for the OnboardingPreferences and one for the UkepScanStore. Each get() reads
 * both, casts them and builds a new repository through newInstance().
 */
package com.obrolio.core.data.onboarding;

import dagger.internal.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultOnboardingRepository_Factory implements Factory {
  private final Provider preferencesProvider;

  private final Provider scanStoreProvider;

  private DefaultOnboardingRepository_Factory(Provider preferencesProvider,
      Provider scanStoreProvider) {
    this.preferencesProvider = preferencesProvider;
    this.scanStoreProvider = scanStoreProvider;
  }

  @Override
  public DefaultOnboardingRepository get() {
    // Preferences are read before the scan store, matching the constructor's parameter order.
    // Swapping the two fields would still compile and would fail only at these casts.
    return newInstance((OnboardingPreferences) preferencesProvider.get(), (UkepScanStore) scanStoreProvider.get());
  }

  public static DefaultOnboardingRepository_Factory create(
      Provider preferencesProvider,
      Provider scanStoreProvider) {
    return new DefaultOnboardingRepository_Factory(preferencesProvider, scanStoreProvider);
  }

  public static DefaultOnboardingRepository newInstance(OnboardingPreferences preferences,
      UkepScanStore scanStore) {
    return new DefaultOnboardingRepository(preferences, scanStore);
  }
}
