package ru.cytatix.ckey.sdk.v1.utils;

import java.util.List;

import ru.cytatix.ckey.sdk.v1.KeyInfo;

/**
 * Receives the list of key data; failures arrive through ErrorHandler as Error instances.
 */
public interface KeyInfosCallback extends ErrorHandler {

    /**
     * Данный метод вызывается после успешного получения списка данных ключей.
     *
     * @param keyInfos список данных ключей
     */
    void success(List<KeyInfo> keyInfos);
}
