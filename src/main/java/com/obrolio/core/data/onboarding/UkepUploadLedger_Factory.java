/*
 * Supplies UkepUploadLedger objects to dagger. create() keeps a Context provider, and each get()
 * reads it, casts the result to Context and builds a new ledger through newInstance().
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
public final class UkepUploadLedger_Factory implements Factory {
  private final Provider contextProvider;

  private UkepUploadLedger_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UkepUploadLedger get() {
    // A provider yielding a non-Context value throws ClassCastException at this cast.
    return newInstance((Context) contextProvider.get());
  }

  public static UkepUploadLedger_Factory create(Provider contextProvider) {
    return new UkepUploadLedger_Factory(contextProvider);
  }

  public static UkepUploadLedger newInstance(Context context) {
    return new UkepUploadLedger(context);
  }
}
