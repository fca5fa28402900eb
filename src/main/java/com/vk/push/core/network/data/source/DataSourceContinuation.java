/*
 * Holds the resume state for a suspended RequestDispatcher.submitList call: result keeps the value
 * delivered on resumption, label records the step, and invokeSuspend re-enters submitList with
 * this object as its continuation.
 */
package com.vk.push.core.network.data.source;

import com.vk.push.core.data.source.RequestDispatcher;

import unnamed.ContinuationImpl2;
import unnamed.CoroutineState;
import unnamed.Result;

public final class DataSourceContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final RequestDispatcher this$0;

    public DataSourceContinuation(RequestDispatcher requestDispatcher, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = requestDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        Object submitList = this.this$0.submitList(null, this);
        // COROUTINE_SUSPENDED is returned as is so the caller suspends too; any other value is
        // wrapped in a Result.
        return submitList == CoroutineState.COROUTINE_SUSPENDED ? submitList : new Result<>(submitList);
    }
}
