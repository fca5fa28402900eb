/*
 * Resume state for the static DataStoreImpl.initialize. invokeSuspend re-enters it with the owning
 * store and this object. It returns the suspension marker bare and wraps any finished value in a
 * Result.
 */
package com.vk.push.core.filedatastore;

import unnamed.Result;
import unnamed.CoroutineState;
import unnamed.ContinuationImpl2;

public final class DataStoreInitContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public DataStoreImpl pendingStore;
    public DataStoreImpl storeCopy;
    public final DataStoreImpl store;

    public DataStoreInitContinuation(DataStoreImpl dataStoreImpl, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        Object initResult = DataStoreImpl.initialize(store, this);
        // The marker must stay unwrapped so the caller suspends rather than receiving the marker
        // as a result.
        if (initResult == CoroutineState.COROUTINE_SUSPENDED) {
            return initResult;
        }
        return new Result<>(initResult);
    }
}
