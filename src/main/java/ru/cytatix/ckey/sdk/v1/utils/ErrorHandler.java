package ru.cytatix.ckey.sdk.v1.utils;

/**
 * Single error path for device-side operations; each failure arrives as an Error instance.
 */
public interface ErrorHandler extends AnyCallback {

    /**
     * Данный метод вызывается, когда в ходе операции произошла ошибка.
     *
     * @param error экземпляр описания ошибки
     */
    void error(Error error);
}
