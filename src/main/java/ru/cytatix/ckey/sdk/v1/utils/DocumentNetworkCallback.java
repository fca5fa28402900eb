package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.Operation;

/**
 * Receives the document object; failures arrive through the inherited NetworkErrorHandler methods.
 */
public interface DocumentNetworkCallback extends NetworkErrorHandler {

    /**
     * @param document ссылка на документ
     */
    void success(Operation.Document document);
}
