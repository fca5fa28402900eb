package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.CKey;

/**
 * Override onCustomizationReady to change the UI configuration; success receives the initialized
 * CKey instance.
 */
public interface InitCallback extends ErrorHandler {

    /**
     * Метод возвращает проинициализированный экземпляр библиотеки.
     *
     * @param cKey ссылка на инициализированный экземпляр библиотеки.
     */
    void success(CKey cKey);

    /**
     * Метод вызывается в момент, когда можно передать объект ui-конфигурации.
     * Позволяет вносить изменения в ui-конфигурацию.
     */
    default void onCustomizationReady() {
    }
}
