package com.obrolio.core.data.localsign.token;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds NativeTokenSigner from an application Context and a CoroutineDispatcher. create() keeps
 * both providers, and each get() resolves them in parameter order and calls newInstance. As a
 * result, every call produces a new signer bound to the dispatcher returned at that time.
 */
public final class NativeTokenSigner_Factory implements Factory<NativeTokenSigner> {
  private final Provider<Context> appContextProvider;

  /**
   * The dispatcher is an injected dependency rather than one the signer picks itself. This lets
   * the binding that supplies it, such as the one NositelModule exposes, choose the threads the
   * signer's work runs on.
   */
  private final Provider<CoroutineDispatcher> nositelDispatcherProvider;

  private NativeTokenSigner_Factory(Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> nositelDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.nositelDispatcherProvider = nositelDispatcherProvider;
  }

  @Override
  public NativeTokenSigner get() {
    return newInstance(appContextProvider.get(), nositelDispatcherProvider.get());
  }

  public static NativeTokenSigner_Factory create(Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> nositelDispatcherProvider) {
    return new NativeTokenSigner_Factory(appContextProvider, nositelDispatcherProvider);
  }

  public static NativeTokenSigner newInstance(Context appContext,
      CoroutineDispatcher nositelDispatcher) {
    return new NativeTokenSigner(appContext, nositelDispatcher);
  }
}
