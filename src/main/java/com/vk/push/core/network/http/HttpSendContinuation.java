/*
 * Resume state for a suspended HttpClient.sendRequest call: it stores the value delivered on
 * resumption, flags label and re-enters sendRequest with itself.
 */
package com.vk.push.core.network.http;

import unnamed.ContinuationImpl2;
import unnamed.CoroutineState;
import unnamed.Result;

public final class HttpSendContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final HttpClient this$0;

    public HttpSendContinuation(HttpClient httpClient, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = httpClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        Object sendRequest = this.this$0.sendRequest(null, null, this);
        // Only the suspension marker is returned bare; any completed value is wrapped in a Result.
        return sendRequest == CoroutineState.COROUTINE_SUSPENDED ? sendRequest : new Result<>(sendRequest);
    }
}
