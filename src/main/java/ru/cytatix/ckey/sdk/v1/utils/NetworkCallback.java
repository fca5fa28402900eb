/*
 * Plain completion callback; NetworkErrorHandler supplies its failure path.
 */
package ru.cytatix.ckey.sdk.v1.utils;

/**
 * Reports completion without a value, failures through error(NetworkError).
 */
public interface NetworkCallback extends NetworkErrorHandler {
    void success();
}
