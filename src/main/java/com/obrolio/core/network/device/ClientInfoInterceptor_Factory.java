/*
 * Builds a new ClientInfoInterceptor on every get() by asking the two stored providers for a
 * Context and a DeviceIdProvider, then passing both to the constructor through newInstance.
 * create() only records the providers, so nothing is resolved until get() runs. Code that already
 * holds both objects can call newInstance directly.
 */
package com.obrolio.core.network.device;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Factory for {@link ClientInfoInterceptor}, built from a Context and a
 * DeviceIdProvider.
 */
public final class ClientInfoInterceptor_Factory implements Factory {

    private final Provider contextProvider;
    private final Provider deviceIdProvider;

    private ClientInfoInterceptor_Factory(
            Provider contextProvider,
            Provider deviceIdProvider) {
        this.contextProvider = contextProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    public static ClientInfoInterceptor_Factory create(
            Provider contextProvider,
            Provider deviceIdProvider) {
        return new ClientInfoInterceptor_Factory(contextProvider, deviceIdProvider);
    }

    public static ClientInfoInterceptor newInstance(
            Context context,
            DeviceIdProvider deviceIdProvider) {
        return new ClientInfoInterceptor(context, deviceIdProvider);
    }

    @Override
    public ClientInfoInterceptor get() {
        // The raw provider values are cast here, so a provider bound to the wrong type fails with
        // ClassCastException at this point, not at create().
        return newInstance(
                (Context) contextProvider.get(),
                (DeviceIdProvider) deviceIdProvider.get());
    }
}
