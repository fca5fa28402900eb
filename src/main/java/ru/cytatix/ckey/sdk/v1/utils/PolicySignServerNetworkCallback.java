/*
 * Callback receiving SignServerParams on success, or a NetworkError on failure.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.SignServerParams;

public interface PolicySignServerNetworkCallback extends NetworkErrorHandler {
    void success(SignServerParams params);
}
