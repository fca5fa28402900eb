/*
 * Callback for a PFX import: success(), or an inherited ErrorsHandler overload on failure.
 */
package ru.cytatix.ckey.sdk.v1.utils;

/**
 * Reports that the PFX was imported into a container; device and network failures arrive through
 * the ErrorsHandler overloads.
 */
public interface ImportPfxCallback extends ErrorsHandler {
    void success();
}
