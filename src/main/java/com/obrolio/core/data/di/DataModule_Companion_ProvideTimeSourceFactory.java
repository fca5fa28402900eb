/*
 * Exposes the TimeSource returned by DataModule.Companion to Dagger through a single shared
 * factory. Each get calls the module method again instead of caching its result.
 */
package com.obrolio.core.data.di;

import com.obrolio.core.common.time.TimeSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DataModule_Companion_ProvideTimeSourceFactory implements Factory<TimeSource> {
    @Override
    public TimeSource get() {
        return provideTimeSource();
    }

    public static DataModule_Companion_ProvideTimeSourceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TimeSource provideTimeSource() {
        TimeSource source = DataModule.Companion.provideTimeSource();
        // A null result from the module method raises an exception here, because the binding is
        // declared non-null. Callers of get therefore never receive null.
        Preconditions.checkNotNullFromProvides(source);
        return source;
    }

    public static final class InstanceHolder {
        static final DataModule_Companion_ProvideTimeSourceFactory INSTANCE = new DataModule_Companion_ProvideTimeSourceFactory();

        private InstanceHolder() {
        }
    }
}
