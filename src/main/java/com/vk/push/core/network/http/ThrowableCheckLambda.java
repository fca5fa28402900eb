/*
 * Single-argument function that ignores its argument and always returns Boolean.TRUE; INSTANCE is
 * the shared copy.
 */
package com.vk.push.core.network.http;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableCheckLambda extends Lambda implements Function1 {
    public static final ThrowableCheckLambda INSTANCE = new ThrowableCheckLambda(1);

    public ThrowableCheckLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.TRUE;
    }
}
