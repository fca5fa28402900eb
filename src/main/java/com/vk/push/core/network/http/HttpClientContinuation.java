/*
 * Resume state for a suspended HttpClient.send call; on resumption it stores the delivered value,
 * flags label and re-enters send with this object.
 */
package com.vk.push.core.network.http;

import unnamed.ContinuationImpl2;
import unnamed.CoroutineState;
import unnamed.Result;

public final class HttpClientContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final HttpClient this$0;

    public HttpClientContinuation(HttpClient httpClient, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = httpClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        Object send = this.this$0.send(null, null, this);
        // A suspension marker is passed through; any other value is wrapped in a Result.
        return send == CoroutineState.COROUTINE_SUSPENDED ? send : new Result<>(send);
    }
}
