/*
 * success takes no arguments; a deletion reports nothing beyond having happened.
 */
package ru.cytatix.ckey.sdk.v1.utils;

/**
 * Reports that the PFX was deleted from the server, failures through error(NetworkError).
 */
public interface DeletePfxCallback extends NetworkErrorHandler {
    void success();
}
