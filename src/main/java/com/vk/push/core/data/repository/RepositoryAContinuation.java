/*
 * Holds suspension state for DeviceRepository.fetch: invokeSuspend stores the resumed value in
 * result, sets the top bit of label and re-enters fetch with this same object.
 */
package com.vk.push.core.data.repository;

import unnamed.ContinuationImpl2;

public final class RepositoryAContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final DeviceRepository owner;
    public RepositoryAContinuation(DeviceRepository repoOptions, ContinuationImpl2 c) {
        super(c);
        owner = repoOptions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.fetch(this);
    }
}
