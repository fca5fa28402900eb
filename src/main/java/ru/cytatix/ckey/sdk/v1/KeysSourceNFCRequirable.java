package ru.cytatix.ckey.sdk.v1;

/**
 * Marker interface for keys sources that require NFC.
 */
public interface KeysSourceNFCRequirable {
}
