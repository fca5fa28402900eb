package ru.cytatix.ckey.sdk.v1.utils;

/**
 * Progress is reported through onSomeDataDownloaded, not DocumentDataReceiver's
 * onSomeBytesDownloaded, so override this name.
 */
public interface DocumentIdNetworkCallback extends NetworkErrorHandler {

    /**
     * @param documentId идентификатор документа
     */
    void success(String documentId);

    /**
     * Вызывается для передачи числа загруженных байт данных документа.
     *
     * @param bytesDownloaded число загруженных байт
     * @param bytesTotal      число байт в документе.
     */
    default void onSomeDataDownloaded(int bytesDownloaded, int bytesTotal) {
    }
}
