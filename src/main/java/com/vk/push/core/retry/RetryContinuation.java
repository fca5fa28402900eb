/*
 * Holds the resumption state for the suspending retry call on Header. When resumed, it stores the
 * incoming result, flags the label and calls retry again with itself.
 */
package com.vk.push.core.retry;

import app.core.Header;

import unnamed.ContinuationBase;
import unnamed.CoroutineState;
import unnamed.Result;

public final class RetryContinuation
extends ContinuationBase {
    public Object result;
    public int label;
    public final Header retrier;

    public RetryContinuation(Header header, ContinuationBase continuation) {
        super(continuation);
        this.retrier = header;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit flags the continuation as resuming rather than starting a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        object = this.retrier.retry(null, this);
        if (object == CoroutineState.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
