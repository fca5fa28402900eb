package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.Certificate;

/**
 * Receives the certificate array; failures arrive through ErrorHandler as Error instances.
 */
public interface ExternalCertificatesCallback extends ErrorHandler {
    /**
     * Вызывается после завершения операции получения массива сертификатов.
     *
     * @param certificates массив сертификатов
     */
    void success(Certificate[] certificates);
}
