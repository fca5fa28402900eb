/*
 * Resume state for the static DataStoreImpl.migrate. invokeSuspend re-enters it with the owning
 * store, a null second argument and this object. It returns the suspension marker bare and wraps
 * any finished value in a Result.
 */
package com.vk.push.core.filedatastore;

import unnamed.Result;
import unnamed.CoroutineState;
import unnamed.ContinuationImpl2;

public final class DataStoreMigrateContinuation extends ContinuationImpl2 {

    public Object result;
    public int label;
    public DataStoreImpl pendingStore;
    /**
     * Typed for a JsonSource; this class itself never reads or writes it.
     */
    public JsonSource pendingSource;
    public DataStoreImpl storeCopy;
    public final DataStoreImpl store;

    public DataStoreMigrateContinuation(DataStoreImpl dataStoreImpl, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        Object migrateResult = DataStoreImpl.migrate(store, null, this);
        if (migrateResult == CoroutineState.COROUTINE_SUSPENDED) {
            return migrateResult;
        }
        return new Result<>(migrateResult);
    }
}
