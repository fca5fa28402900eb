/*
 * Resume state for TaggedHolder.fetchDeviceId. invokeSuspend re-enters the fetch with this object,
 * passes the suspension marker through unchanged and wraps any finished device id in a Result.
 */
package com.vk.push.core.deviceid.storage;

import app.core.TaggedHolder;

import unnamed.Result;
import unnamed.CoroutineState;
import unnamed.ContinuationImpl2;

public final class StorageReadContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final TaggedHolder store;

    public StorageReadContinuation(TaggedHolder store, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        Object deviceId = store.fetchDeviceId(this);
        // Only the marker is returned bare, so the caller can tell a pending fetch from a finished
        // one.
        if (deviceId == CoroutineState.COROUTINE_SUSPENDED) {
            return deviceId;
        }
        return new Result<>(deviceId);
    }
}
