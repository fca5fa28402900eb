/*
 * Supplies JaCartaLocalSignGateway instances. create() stores a UsbTokenWatcher provider and a
 * NativeTokenSigner provider. Each get() resolves the watcher first, then the signer, and passes
 * both to newInstance. Whether the watcher and signer are shared between gateways depends entirely
 * on what those providers return.
 */
package com.obrolio.core.data.localsign.usb;

import com.obrolio.core.data.localsign.token.NativeTokenSigner;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the JaCarta gateway from a USB watcher and a native signer, the same dependencies the
 * Ralvitor gateway takes.
 */
public final class JaCartaLocalSignGateway_Factory implements Factory<JaCartaLocalSignGateway> {
  /**
   * The watcher provider is resolved afresh on every get() call.
   */
  private final Provider<UsbTokenWatcher> watcherProvider;

  private final Provider<NativeTokenSigner> signerProvider;

  private JaCartaLocalSignGateway_Factory(Provider<UsbTokenWatcher> watcherProvider,
      Provider<NativeTokenSigner> signerProvider) {
    this.watcherProvider = watcherProvider;
    this.signerProvider = signerProvider;
  }

  @Override
  public JaCartaLocalSignGateway get() {
    // Swapping these arguments would not compile, since newInstance expects the watcher before the
    // signer.
    return newInstance(watcherProvider.get(), signerProvider.get());
  }

  public static JaCartaLocalSignGateway_Factory create(
      Provider<UsbTokenWatcher> watcherProvider,
      Provider<NativeTokenSigner> signerProvider) {
    return new JaCartaLocalSignGateway_Factory(watcherProvider, signerProvider);
  }

  public static JaCartaLocalSignGateway newInstance(UsbTokenWatcher watcher,
      NativeTokenSigner signer) {
    return new JaCartaLocalSignGateway(watcher, signer);
  }
}
