/*
 * Resume state for a suspended NetworkPolicyRouter.resolveRoute call, with request, route and
 * response as extra fields beside result and label.
 */
package com.vk.push.core.network.http.networkpolicy;

import com.vk.push.core.network.http.HttpRequest;

import unnamed.ContinuationImpl2;

public final class RouteResolveContinuation extends ContinuationImpl2 {
    public int label;
    public NetworkPolicyRouter request;
    public HttpRequest route;
    public Route2 response;
    public Object result;
    public final NetworkPolicyRouter this$0;

    public RouteResolveContinuation(NetworkPolicyRouter networkPolicyRouter, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = networkPolicyRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters resolveRoute with a null request and returns its value unwrapped, suspension
        // marker included.
        return this.this$0.resolveRoute(null, this);
    }
}
