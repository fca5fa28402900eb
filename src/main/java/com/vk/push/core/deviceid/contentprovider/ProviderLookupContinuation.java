/*
 * Resume state for UriResolver.lookupProvider. invokeSuspend re-enters it with a null argument and
 * this object, and returns whatever it gives back without wrapping, suspension marker included.
 */
package com.vk.push.core.deviceid.contentprovider;

import app.core.UriResolver;

import unnamed.ContinuationImpl2;

public final class ProviderLookupContinuation extends ContinuationImpl2 {

    public Object result;
    public int label;
    public UriResolver flow;
    public final UriResolver block;

    public ProviderLookupContinuation(UriResolver uriResolver, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.block = uriResolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        label |= Integer.MIN_VALUE;
        return block.lookupProvider(null, this);
    }
}
