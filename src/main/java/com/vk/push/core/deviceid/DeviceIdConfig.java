/*
 * Bundles a DeviceIdProvider, an ErrorHandler2, a logger and a coroutine scope into final fields.
 */
package com.vk.push.core.deviceid;

import com.vk.push.common.Logger;
import com.vk.push.core.data.repository.ErrorHandler2;

import unnamed.ContextScope;
import unnamed.CoroutineScope2;

public final class DeviceIdConfig {
    public final DeviceIdProvider provider;
    public final ErrorHandler2 repository;
    public final Logger logger;
    public final CoroutineScope2 scope;

    public DeviceIdConfig(DeviceIdProvider provider, ErrorHandler2 repository, Logger logger, ContextScope scope) {
        // Each getClass call throws NullPointerException on a null argument, so no field is
        // assigned unless all four arguments are present.
        provider.getClass();
        repository.getClass();
        logger.getClass();
        scope.getClass();
        this.provider = provider;
        this.repository = repository;
        this.logger = logger;
        this.scope = scope;
    }
}
