/*
 * Resume state for a suspended NetworkPolicyRouter.onRouteFailed call, with request, config and
 * response as extra fields beside result and label.
 */
package com.vk.push.core.network.http.networkpolicy;

import unnamed.ContinuationImpl2;

public final class RouteBuildContinuation extends ContinuationImpl2 {
    public int label;
    public NetworkPolicyRouter request;
    public RouteConfig config;
    public int response;
    public Object result;
    public final NetworkPolicyRouter this$0;

    public RouteBuildContinuation(NetworkPolicyRouter networkPolicyRouter, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = networkPolicyRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters onRouteFailed with null arguments and returns its value unwrapped, suspension
        // marker included.
        return this.this$0.onRouteFailed(null, null, this);
    }
}
