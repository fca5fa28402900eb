/*
 * Fills five dependency fields of a TrnApplication that already exists, as Dagger members
 * injection does for objects it does not construct. create captures one provider per field;
 * injectMembers then resolves each provider and hands the result to the matching static inject
 * method, which writes the field directly. The static inject methods can also be called on their
 * own to set a single field without any provider.
 */
package com.obrolio;

import com.obrolio.core.data.cryptokey.CryptoKeySdkConfiguration;
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;
import com.obrolio.core.network.device.DeviceIdProvider;
import com.obrolio.push.PushTokenManager;
import com.obrolio.update.AppUpdateForegroundObserver;

import dagger.internal.Provider;
import dagger.MembersInjector;

public final class TrnApplication_MembersInjector implements MembersInjector<TrnApplication> {
  /**
   * Providers are stored unresolved, so nothing is looked up until injectMembers runs, and each
   * call to it resolves them all again.
   */
  private final Provider<CryptoKeySdkGateway> cryptoKeySdkGatewayProvider;

  private final Provider<CryptoKeySdkConfiguration> cryptoKeyConfigurationProvider;

  private final Provider<PushTokenManager> pushTokenManagerProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<AppUpdateForegroundObserver> appUpdateForegroundObserverProvider;

  private TrnApplication_MembersInjector(
      Provider<CryptoKeySdkGateway> cryptoKeySdkGatewayProvider,
      Provider<CryptoKeySdkConfiguration> cryptoKeyConfigurationProvider,
      Provider<PushTokenManager> pushTokenManagerProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<AppUpdateForegroundObserver> appUpdateForegroundObserverProvider) {
    this.cryptoKeySdkGatewayProvider = cryptoKeySdkGatewayProvider;
    this.cryptoKeyConfigurationProvider = cryptoKeyConfigurationProvider;
    this.pushTokenManagerProvider = pushTokenManagerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.appUpdateForegroundObserverProvider = appUpdateForegroundObserverProvider;
  }

  @Override
  public void injectMembers(TrnApplication instance) {
    // Fields are set in the order gateway, configuration, push token manager, device id provider,
    // update observer; if one get throws, the fields before it stay assigned and the rest keep
    // their previous values.
    injectCryptoKeySdkGateway(instance, cryptoKeySdkGatewayProvider.get());
    injectCryptoKeyConfiguration(instance, cryptoKeyConfigurationProvider.get());
    injectPushTokenManager(instance, pushTokenManagerProvider.get());
    injectDeviceIdProvider(instance, deviceIdProvider.get());
    injectAppUpdateForegroundObserver(instance, appUpdateForegroundObserverProvider.get());
  }

  /**
   * The constructor is private, so this factory method is the only way to obtain an injector; it
   * returns the MembersInjector interface rather than the concrete class.
   */
  public static MembersInjector<TrnApplication> create(
      Provider<CryptoKeySdkGateway> cryptoKeySdkGatewayProvider,
      Provider<CryptoKeySdkConfiguration> cryptoKeyConfigurationProvider,
      Provider<PushTokenManager> pushTokenManagerProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<AppUpdateForegroundObserver> appUpdateForegroundObserverProvider) {
    return new TrnApplication_MembersInjector(cryptoKeySdkGatewayProvider, cryptoKeyConfigurationProvider, pushTokenManagerProvider, deviceIdProvider, appUpdateForegroundObserverProvider);
  }

  /**
   * Assigns straight to the field, so TrnApplication must declare these fields with at least
   * package visibility for this class in the same package to compile.
   */
  public static void injectCryptoKeySdkGateway(TrnApplication instance,
      CryptoKeySdkGateway cryptoKeySdkGateway) {
    instance.cryptoKeySdkGateway = cryptoKeySdkGateway;
  }

  public static void injectCryptoKeyConfiguration(TrnApplication instance,
      CryptoKeySdkConfiguration cryptoKeyConfiguration) {
    instance.cryptoKeyConfiguration = cryptoKeyConfiguration;
  }

  public static void injectPushTokenManager(TrnApplication instance,
      PushTokenManager pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }

  public static void injectDeviceIdProvider(TrnApplication instance,
      DeviceIdProvider deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectAppUpdateForegroundObserver(TrnApplication instance,
      AppUpdateForegroundObserver appUpdateForegroundObserver) {
    instance.appUpdateForegroundObserver = appUpdateForegroundObserver;
  }
}
