package ru.cytatix.ckey.sdk.v1;

/**
 * The empty interface that allows to derive default PIN code, access to which is mediated by the SDK itself
 * from provided user credentials.
 */
public interface KeysSourceGenericPinAccessible {
}
