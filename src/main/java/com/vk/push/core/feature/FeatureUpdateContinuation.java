/*
 * Resume state for the static FeatureManager.update. invokeSuspend re-enters it with the owning
 * manager and this object. It returns the suspension marker bare and wraps any finished value in a
 * Result.
 */
package com.vk.push.core.feature;

import app.core.DataStore;

import unnamed.Result;
import unnamed.CoroutineState;
import unnamed.ContinuationImpl2;

public final class FeatureUpdateContinuation extends ContinuationImpl2 {

    public Object result;
    public int label;
    public DataStore pendingStore;
    public final FeatureManager store;

    public FeatureUpdateContinuation(FeatureManager store, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        Object updateResult = FeatureManager.update(store, this);
        // Passing the marker through bare lets the caller suspend instead of treating the marker
        // as a value.
        if (updateResult == CoroutineState.COROUTINE_SUSPENDED) {
            return updateResult;
        }
        return new Result<>(updateResult);
    }
}
