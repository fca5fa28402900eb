/*
 * Callback that receives a single Device on success; failures arrive through the inherited
 * NetworkErrorHandler.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.Device;

public interface DeviceNetworkCallback extends NetworkErrorHandler {

    /**
     * @param device экземпляр устройства
     */
    void success(Device device);
}
