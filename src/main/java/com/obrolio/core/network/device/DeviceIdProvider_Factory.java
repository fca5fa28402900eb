/*
 * Creates a new DeviceIdProvider on every get() by asking the stored provider for a Context and
 * handing it to newInstance. create() keeps the provider without calling it.
 */
package com.obrolio.core.network.device;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Factory for {@link DeviceIdProvider}, built from a Context.
 */
public final class DeviceIdProvider_Factory implements Factory {

    private final Provider contextProvider;

    private DeviceIdProvider_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceIdProvider_Factory create(Provider contextProvider) {
        return new DeviceIdProvider_Factory(contextProvider);
    }

    public static DeviceIdProvider newInstance(Context context) {
        return new DeviceIdProvider(context);
    }

    @Override
    public DeviceIdProvider get() {
        // A provider bound to something other than a Context fails at this cast with
        // ClassCastException.
        return newInstance((Context) contextProvider.get());
    }
}
