/*
 * Kotlin function object that returns true for every throwable, so a retry loop given it retries
 * on any failure.
 */
package com.vk.push.core.retry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlwaysRetryPredicate extends Lambda implements Function1 {
    public static final AlwaysRetryPredicate INSTANCE = new AlwaysRetryPredicate(1);

    @Override
    public final Object invoke(Object object) {
        ((Throwable)object).getClass();
        return true;
    }

    public AlwaysRetryPredicate(int arity) {
        super(arity);
    }
}
