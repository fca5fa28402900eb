/*
 * Holds the state of the suspending retryLoop on Header: predicate, action, retrier and attempt
 * count. These survive across suspensions so the loop picks up at the same attempt.
 */
package com.vk.push.core.retry;

import app.core.Header;

import unnamed.ContinuationBase;
import unnamed.CoroutineState;
import unnamed.Function1;
import unnamed.Result;

public final class RetryLoopContinuation
extends ContinuationBase {
    public Object result;
    public int label;
    public final Header retrier;
    public Function1 retryPredicate;
    public Function1 action;
    public Header currentRetrier;
    public int attempt;

    public RetryLoopContinuation(Header header, ContinuationBase continuation) {
        super(continuation);
        this.retrier = header;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // The null arguments are placeholders, and on resumption the loop's state comes from this
        // continuation's saved fields.
        object = this.retrier.retryLoop(null, null, this);
        // A suspended marker means the loop paused again and goes up unchanged; any other value is
        // wrapped in a Result.
        if (object == CoroutineState.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
