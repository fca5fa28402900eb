package com.vk.push.core.retry;

import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Retry predicate that accepts every throwable.
 */
public final class AlwaysRetryPredicate extends LambdaBase implements Function1 {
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
