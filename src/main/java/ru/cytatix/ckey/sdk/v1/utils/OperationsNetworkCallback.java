/*
 * Callback receiving an array of Operation on success, or a NetworkError otherwise.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.Operation;

public interface OperationsNetworkCallback extends NetworkErrorHandler {
    void success(Operation[] operations);
}
