package com.obrolio.core.network.device;

import android.content.Context;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Factory for {@link ClientInfoInterceptor}, built from a Context and a
 * DeviceIdProvider.
 */
public final class ClientInfoInterceptor_Factory implements ObjectFactory {

    private final InjectedProvider contextProvider;
    private final InjectedProvider deviceIdProvider;

    /**
     * Both providers share one type, so a swapped argument compiles and fails only as a
     * ClassCastException in get().
     */
    private ClientInfoInterceptor_Factory(
            InjectedProvider contextProvider,
            InjectedProvider deviceIdProvider) {
        this.contextProvider = contextProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    public static ClientInfoInterceptor_Factory create(
            InjectedProvider contextProvider,
            InjectedProvider deviceIdProvider) {
        return new ClientInfoInterceptor_Factory(contextProvider, deviceIdProvider);
    }

    public static ClientInfoInterceptor newInstance(
            Context context,
            DeviceIdProvider deviceIdProvider) {
        return new ClientInfoInterceptor(context, deviceIdProvider);
    }

    /**
     * Asks both providers on every call and returns a new interceptor each time; this factory
     * holds no instance.
     */
    @Override
    public ClientInfoInterceptor get() {
        return newInstance(
                (Context) contextProvider.get(),
                (DeviceIdProvider) deviceIdProvider.get());
    }
}
