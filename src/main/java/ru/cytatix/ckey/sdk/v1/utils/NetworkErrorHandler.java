/*
 * Callback contract receiving a NetworkError; the callbacks below extend it with success methods.
 */
package ru.cytatix.ckey.sdk.v1.utils;

public interface NetworkErrorHandler extends AnyCallback {
    void error(NetworkError error);
}
