/*
 * Result callback of an operations-info request: success(info) delivers the array, and
 * NetworkErrorHandler covers failures.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.OperationInfo;

/**
 * Delivers the operations info array on success, failures through error(NetworkError).
 */
public interface OperationsInfoCallback extends NetworkErrorHandler {
    void success(OperationInfo[] info);
}
