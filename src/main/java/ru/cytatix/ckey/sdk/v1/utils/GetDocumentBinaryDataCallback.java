package ru.cytatix.ckey.sdk.v1.utils;

import java.io.File;

/**
 * Success delivers the downloaded data as a File; progress arrives through onSomeBytesDownloaded.
 */
public interface GetDocumentBinaryDataCallback extends DocumentDataReceiver {

    /**
     * Метод вызывается после успешного получения данных документа.
     *
     * @param file файл, содержащий данные, полученные при выполнении запроса
     */
    void success(File file);
}
