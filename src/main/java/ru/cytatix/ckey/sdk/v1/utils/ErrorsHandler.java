package ru.cytatix.ckey.sdk.v1.utils;

/**
 * The two overloads separate device errors (Error) from network errors (NetworkError), so
 * implementers must handle both.
 */
public interface ErrorsHandler extends AnyCallback {

    /**
     * Данный метод вызывается, когда в ходе операции произошла ошибка на устройстве.
     *
     * @param error экземпляр описания ошибки
     */
    void error(Error error);

    /**
     * Данный метод вызывается, когда в ходе операции произошла сетевая ошибка.
     *
     * @param error экземпляр описания ошибки
     */
    void error(NetworkError error);
}
