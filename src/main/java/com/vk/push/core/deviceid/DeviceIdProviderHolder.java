/*
 * Lazily creates one shared DeviceIdProvider backed by a "device_id.txt" file storage, using
 * double-checked locking on the volatile instance field.
 */
package com.vk.push.core.deviceid;

import android.content.Context;

import app.core.FileStorage;
import app.core.PolicyParser;
import app.core.TaggedHolder;
import app.core.UriResolver;

import com.vk.push.common.Logger;

public final class DeviceIdProviderHolder {

    public static volatile DeviceIdProvider instance;

    public static final DeviceIdProviderHolder INSTANCE = new DeviceIdProviderHolder();

    public final DeviceIdProvider getProvider(
            Context context, Logger logger) {
        context.getClass();
        logger.getClass();
        // Once the provider exists, later calls return it, and their context and logger are only
        // null-checked, not used.
        DeviceIdProvider provider1 = instance;
        if (provider1 == null) {
            synchronized (this) {
                // The check is repeated under the lock so that two threads which both saw null
                // create only one provider.
                if (instance == null) {
                    instance = new DeviceIdProvider(new TaggedHolder(new FileStorage(context, "device_id.txt"), 8), new UriResolver(context, 5), new PolicyParser(), logger);
                }
                provider1 = instance;
                if (provider1 == null) {
                    throw new IllegalStateException("DeviceIdProvider was not initialized!");
                }
            }
        }
        return provider1;
    }
}
