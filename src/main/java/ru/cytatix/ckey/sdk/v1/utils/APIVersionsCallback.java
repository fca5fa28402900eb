package ru.cytatix.ckey.sdk.v1.utils;

/**
 * Receives the supported versions as an array; failures arrive through the inherited
 * NetworkErrorHandler methods.
 */
public interface APIVersionsCallback extends NetworkErrorHandler {

    /**
     * @param versions массив версий
     */
    void success(String[] versions);
}
