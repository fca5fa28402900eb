/*
 * Constructs BiometryViewModel instances from a Context and a BiometryPreferences, each drawn from
 * its own provider. create stores both providers without calling them, so nothing is resolved
 * until get(). get() then asks each provider once, in constructor order, and newInstance runs the
 * constructor.
 */
package com.obrolio.feature.auth.biometry;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BiometryViewModel_Factory implements Factory<BiometryViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BiometryPreferences> preferencesProvider;

  private BiometryViewModel_Factory(Provider<Context> contextProvider,
      Provider<BiometryPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BiometryViewModel get() {
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static BiometryViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BiometryPreferences> preferencesProvider) {
    return new BiometryViewModel_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Direct path for callers that already hold both arguments.
   */
  public static BiometryViewModel newInstance(Context context, BiometryPreferences preferences) {
    return new BiometryViewModel(context, preferences);
  }
}
