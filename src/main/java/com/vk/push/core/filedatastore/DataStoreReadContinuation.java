/*
 * Resume state for DataStore.read. invokeSuspend re-enters the read with this object, returns the
 * suspension marker bare and wraps any finished value in a Result.
 */
package com.vk.push.core.filedatastore;

import app.core.DataStore;

import unnamed.Result;
import unnamed.CoroutineState;
import unnamed.ContinuationImpl2;

public final class DataStoreReadContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final DataStore store;

    public DataStoreReadContinuation(DataStore store, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        Object readResult = store.read(this);
        // A bare marker tells the caller the read is still pending.
        if (readResult == CoroutineState.COROUTINE_SUSPENDED) {
            return readResult;
        }
        return new Result<>(readResult);
    }
}
