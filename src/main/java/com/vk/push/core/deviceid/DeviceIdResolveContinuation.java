/*
 * Holds suspension state for DeviceIdProvider.resolveDeviceId: invokeSuspend stores the resumed
 * value, sets the top bit of label and re-enters resolveDeviceId with this object. deviceId is not
 * assigned here.
 */
package com.vk.push.core.deviceid;

import unnamed.ContinuationImpl2;

public final class DeviceIdResolveContinuation extends ContinuationImpl2 {
    public Object value;
    public int label;
    public final DeviceIdProvider owner;
    public String deviceId;
    public DeviceIdResolveContinuation(DeviceIdProvider provider, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = provider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.value = object;
        this.label |= Integer.MIN_VALUE;
        return DeviceIdProvider.resolveDeviceId(owner, this);
    }
}
