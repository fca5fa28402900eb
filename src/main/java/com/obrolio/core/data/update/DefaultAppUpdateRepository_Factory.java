/*
 * Supplies DefaultAppUpdateRepository objects to dagger from six dependencies: the update API, the
 * update preferences, app version info, Moshi, a TimeSource and the CoroutineDispatchers. create()
 * stores one provider per dependency in that order. Each get() reads all six, casts them and
 * passes them to newInstance(), which calls the constructor. All six providers share the raw
 * Provider type, so their positions in create() are the only thing tying each one to its
 * dependency.
 */
package com.obrolio.core.data.update;

import com.obrolio.core.common.AppVersionInfo;
import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.common.time.TimeSource;
import com.obrolio.core.network.update.AppUpdateApi;

import dagger.internal.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultAppUpdateRepository_Factory implements Factory {
  private final Provider apiProvider;

  // get() casts this provider's value to AppUpdatePreferences, so any value of that type fits, and
  // nothing here ties it to DefaultAppUpdatePreferences.
  private final Provider prefsProvider;

  private final Provider appVersionProvider;

  private final Provider moshiProvider;

  private final Provider timeProvider;

  private final Provider dispatchersProvider;

  private DefaultAppUpdateRepository_Factory(Provider apiProvider,
      Provider prefsProvider, Provider appVersionProvider,
      Provider moshiProvider, Provider timeProvider,
      Provider dispatchersProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.appVersionProvider = appVersionProvider;
    this.moshiProvider = moshiProvider;
    this.timeProvider = timeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public DefaultAppUpdateRepository get() {
    // The six providers are read left to right, and the first provider or cast that fails stops
    // the rest.
    return newInstance((AppUpdateApi) apiProvider.get(), (AppUpdatePreferences) prefsProvider.get(), (AppVersionInfo) appVersionProvider.get(), (Moshi) moshiProvider.get(), (TimeSource) timeProvider.get(), (CoroutineDispatchers) dispatchersProvider.get());
  }

  public static DefaultAppUpdateRepository_Factory create(Provider apiProvider,
      Provider prefsProvider,
      Provider appVersionProvider, Provider moshiProvider,
      Provider timeProvider, Provider dispatchersProvider) {
    return new DefaultAppUpdateRepository_Factory(apiProvider, prefsProvider, appVersionProvider, moshiProvider, timeProvider, dispatchersProvider);
  }

  public static DefaultAppUpdateRepository newInstance(AppUpdateApi api,
      AppUpdatePreferences prefs, AppVersionInfo appVersion, Moshi moshi, TimeSource time,
      CoroutineDispatchers dispatchers) {
    return new DefaultAppUpdateRepository(api, prefs, appVersion, moshi, time, dispatchers);
  }
}
