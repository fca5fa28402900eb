package com.obrolio.core.data.onboarding;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultOnboardingRepository_Factory implements ObjectFactory {
  private final InjectedProvider preferencesProvider;

  private final InjectedProvider scanStoreProvider;

  private DefaultOnboardingRepository_Factory(InjectedProvider preferencesProvider,
      InjectedProvider scanStoreProvider) {
    this.preferencesProvider = preferencesProvider;
    this.scanStoreProvider = scanStoreProvider;
  }

  // Argument order must match the DefaultOnboardingRepository constructor: preferences first, then
  // scan store. Both providers are read on every call, so this factory shares no instance between
  // calls.
  @Override
  public DefaultOnboardingRepository get() {
    return newInstance((OnboardingPreferences) preferencesProvider.get(), (UkepScanStore) scanStoreProvider.get());
  }

  public static DefaultOnboardingRepository_Factory create(
      InjectedProvider preferencesProvider,
      InjectedProvider scanStoreProvider) {
    return new DefaultOnboardingRepository_Factory(preferencesProvider, scanStoreProvider);
  }

  public static DefaultOnboardingRepository newInstance(OnboardingPreferences preferences,
      UkepScanStore scanStore) {
    return new DefaultOnboardingRepository(preferences, scanStore);
  }
}
