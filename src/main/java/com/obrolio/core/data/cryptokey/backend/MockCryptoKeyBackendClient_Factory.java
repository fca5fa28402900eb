/*
 * Hands out MockCryptoKeyBackendClient objects, which take no dependencies. One shared factory
 * serves every caller, and each get returns a fresh client.
 */
package com.obrolio.core.data.cryptokey.backend;

import dagger.internal.Factory;

public final class MockCryptoKeyBackendClient_Factory implements Factory<MockCryptoKeyBackendClient> {
    @Override
    public MockCryptoKeyBackendClient get() {
        return newInstance();
    }

    public static MockCryptoKeyBackendClient_Factory create() {
        // The holder class defers creating the shared factory until create is first called,
        // relying on class initialisation for one-time setup.
        return InstanceHolder.INSTANCE;
    }

    public static MockCryptoKeyBackendClient newInstance() {
        return new MockCryptoKeyBackendClient();
    }

    public static final class InstanceHolder {
        static final MockCryptoKeyBackendClient_Factory INSTANCE = new MockCryptoKeyBackendClient_Factory();

        private InstanceHolder() {
        }
    }
}
