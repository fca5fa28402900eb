package ru.cytatix.ckey.sdk.v1.utils;

/**
 * Base for document download callbacks; progress reporting is optional and does nothing by
 * default.
 */
public interface DocumentDataReceiver extends NetworkErrorHandler {

    /**
     * Вызывается для передачи числа загруженных байт данных документа.
     *
     * @param bytesDownloaded число загруженных байт
     * @param bytesTotal      число байт в документе.
     */
    default void onSomeBytesDownloaded(int bytesDownloaded, int bytesTotal) {
    }
}
