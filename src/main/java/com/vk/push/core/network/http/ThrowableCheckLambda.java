package com.vk.push.core.network.http;

import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Shared stateless predicate.
 */
public final class ThrowableCheckLambda extends LambdaBase implements Function1 {
    public static final ThrowableCheckLambda INSTANCE = new ThrowableCheckLambda(1);

    public ThrowableCheckLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // Accepts any input, including null, and always returns true.
        return Boolean.TRUE;
    }
}
