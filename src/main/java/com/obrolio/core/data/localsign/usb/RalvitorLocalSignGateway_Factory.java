/*
 * Supplies RalvitorLocalSignGateway instances. create() stores a UsbTokenWatcher provider and a
 * NativeTokenSigner provider. Each get() resolves the watcher and then the signer, and passes both
 * to newInstance. Whether the two USB gateways end up sharing one watcher or signer depends
 * entirely on what these providers return.
 */
package com.obrolio.core.data.localsign.usb;

import com.obrolio.core.data.localsign.token.NativeTokenSigner;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the Ralvitor gateway from a USB watcher and a native signer, the same pair the JaCarta
 * gateway takes.
 */
public final class RalvitorLocalSignGateway_Factory implements Factory<RalvitorLocalSignGateway> {
  /**
   * The watcher provider is resolved afresh on every get() call.
   */
  private final Provider<UsbTokenWatcher> watcherProvider;

  private final Provider<NativeTokenSigner> signerProvider;

  private RalvitorLocalSignGateway_Factory(Provider<UsbTokenWatcher> watcherProvider,
      Provider<NativeTokenSigner> signerProvider) {
    this.watcherProvider = watcherProvider;
    this.signerProvider = signerProvider;
  }

  @Override
  public RalvitorLocalSignGateway get() {
    // Every call constructs a new gateway from the current provider results.
    return newInstance(watcherProvider.get(), signerProvider.get());
  }

  public static RalvitorLocalSignGateway_Factory create(
      Provider<UsbTokenWatcher> watcherProvider,
      Provider<NativeTokenSigner> signerProvider) {
    return new RalvitorLocalSignGateway_Factory(watcherProvider, signerProvider);
  }

  public static RalvitorLocalSignGateway newInstance(UsbTokenWatcher watcher,
      NativeTokenSigner signer) {
    return new RalvitorLocalSignGateway(watcher, signer);
  }
}
