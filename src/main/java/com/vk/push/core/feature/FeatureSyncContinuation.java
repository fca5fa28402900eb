/*
 * Resume state for the static FeatureManager.sync. invokeSuspend re-enters it with the owning
 * manager and this object, and returns its result unchanged, suspension marker included.
 */
package com.vk.push.core.feature;

import unnamed.ContinuationImpl2;

public final class FeatureSyncContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final FeatureManager store;

    public FeatureSyncContinuation(FeatureManager store, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        return FeatureManager.sync(store, this);
    }
}
