package com.obrolio.core.data.onboarding;

import android.content.Context;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UkepUploadLedger_Factory implements ObjectFactory {
  private final InjectedProvider contextProvider;

  private UkepUploadLedger_Factory(InjectedProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Builds a new UkepUploadLedger on each call from the Context the provider returns at that
  // moment.
  @Override
  public UkepUploadLedger get() {
    return newInstance((Context) contextProvider.get());
  }

  // This is the only entry point because the constructor is private.
  public static UkepUploadLedger_Factory create(InjectedProvider contextProvider) {
    return new UkepUploadLedger_Factory(contextProvider);
  }

  public static UkepUploadLedger newInstance(Context context) {
    return new UkepUploadLedger(context);
  }
}
