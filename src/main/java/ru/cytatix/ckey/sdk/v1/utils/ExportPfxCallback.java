/*
 * Callback for exporting a PFX: success(), or an inherited network error.
 */
package ru.cytatix.ckey.sdk.v1.utils;

/**
 * Reports that the PFX was stored on the server, failures through error(NetworkError).
 */
public interface ExportPfxCallback extends NetworkErrorHandler {
    void success();
}
