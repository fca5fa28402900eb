/*
 * Supplies DefaultAppUpdatePreferences objects to dagger. create() holds a Context provider, and
 * each get() reads it, casts the value to Context and builds a new preferences object through
 * newInstance().
 */
package com.obrolio.core.data.update;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultAppUpdatePreferences_Factory implements Factory {
  private final Provider contextProvider;

  private DefaultAppUpdatePreferences_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultAppUpdatePreferences get() {
    // Each call yields a separate object, and nothing here caches the previous one.
    return newInstance((Context) contextProvider.get());
  }

  public static DefaultAppUpdatePreferences_Factory create(Provider contextProvider) {
    return new DefaultAppUpdatePreferences_Factory(contextProvider);
  }

  public static DefaultAppUpdatePreferences newInstance(Context context) {
    return new DefaultAppUpdatePreferences(context);
  }
}
