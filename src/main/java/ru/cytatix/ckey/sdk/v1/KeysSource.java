package ru.cytatix.ckey.sdk.v1;

/**
 * The interface to explicitly determine the source of keys.
 */
public interface KeysSource {

    /**
     * Get the source identifier of keys.
     *
     * @return Identifier of keys source.
     */
    KeysSourceIdentifier getIdentifier();
}
