/*
 * Supplies UkepScanStore objects to dagger from a Context provider. create() stores the provider,
 * and each get() reads it, casts the value to Context and constructs a new store through
 * newInstance().
 */
package com.obrolio.core.data.onboarding;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UkepScanStore_Factory implements Factory {
  private final Provider contextProvider;

  private UkepScanStore_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UkepScanStore get() {
    // Nothing here reuses an earlier store.
    return newInstance((Context) contextProvider.get());
  }

  public static UkepScanStore_Factory create(Provider contextProvider) {
    return new UkepScanStore_Factory(contextProvider);
  }

  public static UkepScanStore newInstance(Context context) {
    return new UkepScanStore(context);
  }
}
