/*
 * Callback that receives an array of Certificate objects on success; failures arrive through the
 * inherited NetworkErrorHandler.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.Certificate;

public interface CertificatesNetworkCallback extends NetworkErrorHandler {

    /**
     * @param certificates массив сертификатов
     */
    void success(Certificate[] certificates);
}
