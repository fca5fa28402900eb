/*
 * Resume state for a suspended NetworkPolicyRouter.loadRouteIndex call, keeping request and route
 * as extra fields beside result and label.
 */
package com.vk.push.core.network.http.networkpolicy;

import unnamed.ContinuationImpl2;

public final class RouteLookupContinuation extends ContinuationImpl2 {
    public int label;
    public NetworkPolicyRouter request;
    public Route2 route;
    public Object result;
    public final NetworkPolicyRouter this$0;

    public RouteLookupContinuation(NetworkPolicyRouter networkPolicyRouter, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = networkPolicyRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // The value from loadRouteIndex, suspension marker included, is returned without a Result
        // wrapper.
        return this.this$0.loadRouteIndex(null, this);
    }
}
