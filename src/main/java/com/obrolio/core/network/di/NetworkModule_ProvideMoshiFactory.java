/*
 * Supplies the Moshi from NetworkModule.INSTANCE.provideMoshi with a null check. With no inputs,
 * create() always returns the one shared factory from InstanceHolder.
 */
package com.obrolio.core.network.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkModule_ProvideMoshiFactory implements Factory {

    public static final class InstanceHolder {
        /**
         * Kept in a nested class so the shared factory is built only when InstanceHolder is first
         * touched, through lazy class initialisation.
         */
        static final NetworkModule_ProvideMoshiFactory INSTANCE =
                new NetworkModule_ProvideMoshiFactory();

        private InstanceHolder() {}
    }

    public static NetworkModule_ProvideMoshiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Moshi provideMoshi() {
        Moshi instance = NetworkModule.INSTANCE.provideMoshi();
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public Moshi get() {
        return provideMoshi();
    }
}
