package com.obrolio.core.network.di;

import unnamed.JsonMapper;
import unnamed.NullChecks;
import unnamed.ObjectFactory;

public final class NetworkModule_ProvideMoshiFactory implements ObjectFactory {

    /**
     * Lazy holder: JVM class initialisation builds INSTANCE once, on first access.
     */
    public static final class InstanceHolder {
        static final NetworkModule_ProvideMoshiFactory INSTANCE =
                new NetworkModule_ProvideMoshiFactory();

        private InstanceHolder() {}
    }

    public static NetworkModule_ProvideMoshiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static JsonMapper provideMoshi() {
        JsonMapper instance = NetworkModule.INSTANCE.provideMoshi();
        NullChecks.checkNotNull(instance);
        return instance;
    }

    /**
     * Only the factory is shared; the module is asked again on each call.
     */
    @Override
    public JsonMapper get() {
        return provideMoshi();
    }
}
