package com.obrolio.core.data.localsign.token;

import android.content.Context;

import unnamed.InjectedProvider;
import unnamed.NositelDispatcher;
import dagger.internal.Factory;

/**
 * Builds NativeTokenSigner from an app Context and a NositelDispatcher, both looked up lazily
 * through providers.
 */
public final class NativeTokenSigner_Factory implements Factory<NativeTokenSigner> {
  private final InjectedProvider<Context> appContextProvider;

  private final InjectedProvider<NositelDispatcher> nositelDispatcherProvider;

  private NativeTokenSigner_Factory(InjectedProvider<Context> appContextProvider,
      InjectedProvider<NositelDispatcher> nositelDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.nositelDispatcherProvider = nositelDispatcherProvider;
  }

  @Override
  public NativeTokenSigner get() {
    // Each call reads both providers and constructs a new signer. Whether the dispatcher is shared
    // is up to its provider.
    return newInstance(appContextProvider.get(), nositelDispatcherProvider.get());
  }

  public static NativeTokenSigner_Factory create(InjectedProvider<Context> appContextProvider,
      InjectedProvider<NositelDispatcher> nositelDispatcherProvider) {
    return new NativeTokenSigner_Factory(appContextProvider, nositelDispatcherProvider);
  }

  public static NativeTokenSigner newInstance(Context appContext,
      NositelDispatcher nositelDispatcher) {
    return new NativeTokenSigner(appContext, nositelDispatcher);
  }
}
