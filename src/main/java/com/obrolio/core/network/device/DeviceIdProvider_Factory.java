package com.obrolio.core.network.device;

import android.content.Context;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Factory for {@link DeviceIdProvider}, built from a Context.
 */
public final class DeviceIdProvider_Factory implements ObjectFactory {

    private final InjectedProvider contextProvider;

    private DeviceIdProvider_Factory(InjectedProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceIdProvider_Factory create(InjectedProvider contextProvider) {
        return new DeviceIdProvider_Factory(contextProvider);
    }

    public static DeviceIdProvider newInstance(Context context) {
        return new DeviceIdProvider(context);
    }

    /**
     * Each call asks the context provider again and returns a new DeviceIdProvider; this factory
     * holds no instance of its own.
     */
    @Override
    public DeviceIdProvider get() {
        return newInstance((Context) contextProvider.get());
    }
}
