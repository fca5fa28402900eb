/*
 * Callback that receives an array of Device objects on success; failures arrive through the
 * inherited NetworkErrorHandler.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.Device;

public interface DevicesNetworkCallback extends NetworkErrorHandler {

    /**
     * @param devices массив устройств
     */
    void success(Device[] devices);
}
