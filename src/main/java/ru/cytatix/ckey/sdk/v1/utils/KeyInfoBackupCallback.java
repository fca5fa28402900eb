package ru.cytatix.ckey.sdk.v1.utils;

/**
 * The backup arrives as a String; failures arrive through ErrorHandler as Error instances.
 */
public interface KeyInfoBackupCallback extends ErrorHandler {

    /**
     * Вызывается после завершения операции получения резервной копии данных.
     *
     * @param keyInfoBackup строка, содержащая резервную копию данных
     */
    void success(String keyInfoBackup);
}
