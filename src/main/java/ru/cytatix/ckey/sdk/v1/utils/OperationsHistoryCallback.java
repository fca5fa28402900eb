/*
 * Callback receiving an OperationsHistory on success, or a NetworkError through the inherited
 * error method.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.OperationsHistory;

public interface OperationsHistoryCallback extends NetworkErrorHandler {
    void success(OperationsHistory operationsHistory);
}
