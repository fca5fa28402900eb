/*
 * Callback receiving PFX data as a byte array, or a NetworkError.
 */
package ru.cytatix.ckey.sdk.v1.utils;

public interface PfxNetworkCallback extends NetworkErrorHandler {
    void success(byte[] pfx);
}
