/*
 * Resume state for FeatureManager.getIntFlagValue. invokeSuspend re-enters it with a null argument
 * and this object, and returns its result as is, suspension marker included.
 */
package com.vk.push.core.feature;

import unnamed.ContinuationImpl2;

public final class FeatureLoadContinuation extends ContinuationImpl2 {

    public Object result;
    public int label;
    public FeatureManager pendingStore;
    /**
     * Typed for an IntFeatureFlag; this class itself never reads or writes it.
     */
    public IntFeatureFlag flag;
    public final FeatureManager store;

    public FeatureLoadContinuation(FeatureManager store, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        return store.getIntFlagValue(null, this);
    }
}
