package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.KeysSourceIdentifier;

/**
 * Receives the keys source identifier; failures arrive through ErrorHandler as Error instances.
 */
public interface KeysSourceIdentifierCallback extends ErrorHandler {

    /**
     * Вызывается после завершения операции получения идентификатора источника ключей.
     *
     * @param identifier идентификатор источника ключей
     */
    void success(KeysSourceIdentifier identifier);
}
