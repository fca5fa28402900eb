package com.obrolio.core.data.update;

import com.obrolio.core.common.AppVersionInfo;
import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.common.time.TimeSource;
import com.obrolio.core.network.update.AppUpdateApi;

import unnamed.InjectedProvider;
import unnamed.JsonConverter;
import unnamed.ObjectFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultAppUpdateRepository_Factory implements ObjectFactory {
  private final InjectedProvider apiProvider;

  private final InjectedProvider prefsProvider;

  private final InjectedProvider appVersionProvider;

  private final InjectedProvider moshiProvider;

  private final InjectedProvider timeProvider;

  private final InjectedProvider dispatchersProvider;

  // All six providers are kept in constructor order. Because they share one declared type, a
  // swapped argument in create() compiles and fails only when get() casts it.
  private DefaultAppUpdateRepository_Factory(InjectedProvider apiProvider,
      InjectedProvider prefsProvider, InjectedProvider appVersionProvider,
      InjectedProvider moshiProvider, InjectedProvider timeProvider,
      InjectedProvider dispatchersProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.appVersionProvider = appVersionProvider;
    this.moshiProvider = moshiProvider;
    this.timeProvider = timeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  // The prefs provider must yield an AppUpdatePreferences, the type cast here. Every call resolves
  // all six providers again and returns a new repository.
  @Override
  public DefaultAppUpdateRepository get() {
    return newInstance((AppUpdateApi) apiProvider.get(), (AppUpdatePreferences) prefsProvider.get(), (AppVersionInfo) appVersionProvider.get(), (JsonConverter) moshiProvider.get(), (TimeSource) timeProvider.get(), (CoroutineDispatchers) dispatchersProvider.get());
  }

  public static DefaultAppUpdateRepository_Factory create(InjectedProvider apiProvider,
      InjectedProvider prefsProvider,
      InjectedProvider appVersionProvider, InjectedProvider moshiProvider,
      InjectedProvider timeProvider, InjectedProvider dispatchersProvider) {
    return new DefaultAppUpdateRepository_Factory(apiProvider, prefsProvider, appVersionProvider, moshiProvider, timeProvider, dispatchersProvider);
  }

  public static DefaultAppUpdateRepository newInstance(AppUpdateApi api,
      AppUpdatePreferences prefs, AppVersionInfo appVersion, JsonConverter moshi, TimeSource time,
      CoroutineDispatchers dispatchers) {
    return new DefaultAppUpdateRepository(api, prefs, appVersion, moshi, time, dispatchers);
  }
}
