/*
 * Hands out MockCryptoKeySdkGateway objects, which need no dependencies. The factory itself is one
 * shared instance, while each get builds a new gateway.
 */
package com.obrolio.core.data.cryptokey;

import dagger.internal.Factory;

public final class MockCryptoKeySdkGateway_Factory implements Factory<MockCryptoKeySdkGateway> {
    @Override
    public MockCryptoKeySdkGateway get() {
        return newInstance();
    }

    public static MockCryptoKeySdkGateway_Factory create() {
        // InstanceHolder is initialised only when first touched, so class loading creates the
        // shared factory lazily.
        return InstanceHolder.INSTANCE;
    }

    public static MockCryptoKeySdkGateway newInstance() {
        return new MockCryptoKeySdkGateway();
    }

    public static final class InstanceHolder {
        static final MockCryptoKeySdkGateway_Factory INSTANCE = new MockCryptoKeySdkGateway_Factory();

        private InstanceHolder() {
        }
    }
}
