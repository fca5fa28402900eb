/*
 * Resume state for TaggedHolder.storeDeviceId. invokeSuspend re-enters the store call with a null
 * argument and this object. It returns the suspension marker unchanged or the finished outcome
 * wrapped in a Result.
 */
package com.vk.push.core.deviceid.storage;

import app.core.TaggedHolder;

import unnamed.Result;
import unnamed.CoroutineState;
import unnamed.ContinuationImpl2;

public final class StorageWriteContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final TaggedHolder store;

    public StorageWriteContinuation(TaggedHolder store, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        Object storeResult = store.storeDeviceId(null, this);
        // Wrapping the marker would hide that the write is still pending.
        if (storeResult == CoroutineState.COROUTINE_SUSPENDED) {
            return storeResult;
        }
        return new Result<>(storeResult);
    }
}
