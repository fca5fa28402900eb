/*
 * Callback receiving an array of OperationsManager.SignResults on success; it extends
 * ErrorsHandler.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.OperationsManager;

public interface SignResultNetworkCallback extends ErrorsHandler {
    void success(OperationsManager.SignResults[] results);
}
