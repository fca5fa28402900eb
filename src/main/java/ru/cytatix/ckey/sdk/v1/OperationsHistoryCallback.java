package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.NetworkErrorHandler;

/**
 * Callback for operations history
 */
public interface OperationsHistoryCallback extends NetworkErrorHandler {
    /**
     * Handle successful operations history receiving
     *
     * @param history Operations history
     */
    void success(final OperationsHistory history);
}
