/*
 * Resume state for DataStore.write. invokeSuspend re-enters the write with a null first argument
 * and this object, returns the suspension marker bare and wraps any finished value in a Result.
 */
package com.vk.push.core.filedatastore;

import app.core.DataStore;

import unnamed.Result;
import unnamed.CoroutineState;
import unnamed.ContinuationImpl2;

public final class DataStoreWriteContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final DataStore store;

    public DataStoreWriteContinuation(DataStore store, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        Object writeResult = store.write(null, this);
        // A bare marker tells the caller the write is still pending.
        if (writeResult == CoroutineState.COROUTINE_SUSPENDED) {
            return writeResult;
        }
        return new Result<>(writeResult);
    }
}
