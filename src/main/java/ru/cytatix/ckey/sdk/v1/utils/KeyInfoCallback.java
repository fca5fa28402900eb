package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.KeyInfo;
import ru.cytatix.ckey.sdk.v1.User;

/**
 * Success delivers a user together with that user's key data in one call.
 */
public interface KeyInfoCallback extends ErrorHandler {

    /**
     * Метод возвращает пользователя и его ключ
     *
     * @param user    ссылка на экземпляр пользователя
     * @param keyInfo ссылка на данные ключа
     */
    void success(User user, KeyInfo keyInfo);
}
