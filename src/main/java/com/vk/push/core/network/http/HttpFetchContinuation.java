/*
 * Resume state for a suspended HttpClient.fetch call, with three extra slots first, second and
 * third beside result and label; invokeSuspend stores the delivered value and re-enters fetch with
 * this object.
 */
package com.vk.push.core.network.http;

import unnamed.ContinuationImpl2;
import unnamed.CoroutineState;
import unnamed.Result;

public final class HttpFetchContinuation extends ContinuationImpl2 {
    public int label;
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public final HttpClient this$0;

    public HttpFetchContinuation(HttpClient httpClient, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = httpClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        Object fetch = this.this$0.fetch(null, null, this);
        // The suspension marker passes through unwrapped; a finished value is wrapped in a Result.
        return fetch == CoroutineState.COROUTINE_SUSPENDED ? fetch : new Result<>(fetch);
    }
}
