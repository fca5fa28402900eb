package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.KeyInfo;

/**
 * Receives the restored key data; failures arrive through ErrorHandler as Error instances.
 */
public interface KeyInfoRestorationCallback extends ErrorHandler {

    /**
     * Вызывается после завершения операции восстановления данных.
     *
     * @param keyInfo объект восстановленных данных
     */
    void success(KeyInfo keyInfo);
}
