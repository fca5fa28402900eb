/*
 * Resume state for a suspended NetworkPolicyRouter.saveRouteIndex call; route, serviceId,
 * primaryRequest and fallbackRequest are extra fields beside result and label.
 */
package com.vk.push.core.network.http.networkpolicy;

import unnamed.ContinuationImpl2;

public final class RouteHostContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public NetworkPolicyRouter route;
    public Route2 serviceId;
    public String primaryRequest;
    public int fallbackRequest;
    public final NetworkPolicyRouter this$0;

    public RouteHostContinuation(NetworkPolicyRouter networkPolicyRouter, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = networkPolicyRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Passes null, 0 and null for the leading arguments and returns the value unwrapped,
        // suspension marker included.
        return this.this$0.saveRouteIndex(null, 0, null, this);
    }
}
