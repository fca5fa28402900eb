/*
 * Callback receiving policy Params on success, or a NetworkError on failure.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.Params;

public interface PolicyNetworkCallback extends NetworkErrorHandler {
    void success(Params params);
}
