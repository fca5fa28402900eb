package ru.cytatix.ckey.sdk.v1;

/**
 * An interface of PIN manager access for the key.
 */
public interface KeysSourcePinAccessible {
    /**
     * Supplies the PIN used to open the media that holds the key.
     */
    String getPin();
}
