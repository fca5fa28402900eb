/*
 * Resume state for UriResolver.checkPackages. invokeSuspend re-enters the check with this object
 * so the suspended work can continue, then returns either the suspension marker or the finished
 * value wrapped in a Result.
 */
package com.vk.push.core.deviceid.contentprovider;

import app.core.UriResolver;

import java.util.Iterator;

import unnamed.Result;
import unnamed.CoroutineState;
import unnamed.ContinuationImpl2;

public final class PackageCheckContinuation extends ContinuationImpl2 {

    public Object result;
    public int label;
    public UriResolver flow;
    public Iterator iterator;
    public final UriResolver block;

    public PackageCheckContinuation(UriResolver uriResolver, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.block = uriResolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        Object installedPackageSequence = block.checkPackages(this);
        // The suspension marker must go up unwrapped so the caller suspends too; wrapping it would
        // make it look like a finished result.
        if (installedPackageSequence == CoroutineState.COROUTINE_SUSPENDED) {
            return installedPackageSequence;
        }
        return new Result<>(installedPackageSequence);
    }
}
