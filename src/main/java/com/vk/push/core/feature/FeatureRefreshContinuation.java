/*
 * Resume state for the static FeatureManager.refresh. invokeSuspend re-enters it with the owning
 * manager and this object, and returns its result unwrapped, suspension marker included.
 */
package com.vk.push.core.feature;

import com.vk.push.core.data.repository.DeviceRepository;

import unnamed.ContinuationImpl2;

public final class FeatureRefreshContinuation extends ContinuationImpl2 {

    public Object result;
    public int label;
    /**
     * This class never reads or writes this field; any value it holds is set from outside.
     */
    public DeviceRepository pendingRepository;
    public final FeatureManager store;

    public FeatureRefreshContinuation(FeatureManager store, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        return FeatureManager.refresh(store, this);
    }
}
