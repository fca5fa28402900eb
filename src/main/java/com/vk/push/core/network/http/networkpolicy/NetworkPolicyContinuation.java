/*
 * Resume state for a suspended FeatureRepository.readNetworkPolicy call, with key as an extra
 * field beside result and label.
 */
package com.vk.push.core.network.http.networkpolicy;

import com.vk.push.core.feature.FeatureRepository;

import unnamed.ContinuationImpl2;

public final class NetworkPolicyContinuation extends ContinuationImpl2 {
    public String key;
    public Object result;
    public int label;
    public final FeatureRepository this$0;

    public NetworkPolicyContinuation(FeatureRepository featureRepository, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = featureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Unlike the HTTP continuations, the value from readNetworkPolicy is returned unwrapped,
        // suspension marker included.
        return this.this$0.readNetworkPolicy(null, this);
    }
}
