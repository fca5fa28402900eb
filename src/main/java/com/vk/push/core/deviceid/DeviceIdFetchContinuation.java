/*
 * Holds suspension state for DeviceIdProvider.fetchDeviceId: invokeSuspend stores the resumed
 * value in arg, sets the top bit of label and calls fetchDeviceId(owner, null, this) again.
 */
package com.vk.push.core.deviceid;

import unnamed.ContinuationImpl2;

public final class DeviceIdFetchContinuation extends ContinuationImpl2 {
    public Object arg;
    public int label;
    public final DeviceIdProvider owner;
    /**
     * This field is not assigned in this class, and neither is data.
     */
    public DeviceIdProvider provider;
    public Object data;
    public DeviceIdFetchContinuation(DeviceIdProvider provider, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        owner = provider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.arg = object;
        this.label |= Integer.MIN_VALUE;
        return DeviceIdProvider.fetchDeviceId(this.owner, null, this);
    }
}
