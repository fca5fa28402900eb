/*
 * Callback that receives a single Certificate on success; failures arrive through the inherited
 * NetworkErrorHandler.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.Certificate;

public interface CertificateNetworkCallback extends NetworkErrorHandler {

    /**
     * @param certificate экземпляр сертификата
     */
    void success(Certificate certificate);
}
