package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.OperationsManager;

/**
 * Both outcomes hand back the same request object, so the caller can tell which request finished;
 * no Error object is passed.
 */
public interface ApproveRequestNetworkCallback extends AnyCallback {

    /**
     * Метод вызывается при успешной обработке запроса.
     *
     * @param approveRequest ссылка на запрос.
     */
    void success(OperationsManager.ApproveRequest approveRequest);

    /**
     * Метод вызывается при возникновении ошибки в ходе обработки запроса.
     *
     * @param approveRequest ссылка на запрос, который не удалось обработать.
     */
    void error(OperationsManager.ApproveRequest approveRequest);
}
