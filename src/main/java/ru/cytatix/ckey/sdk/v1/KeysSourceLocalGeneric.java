/*
 * Default key source; with no PIN of its own, it makes performKeyPairCreation derive one from the
 * user id.
 */
package ru.cytatix.ckey.sdk.v1;

/**
 * Keys in the default structure, tied to the user.
 * It is used by default if there is no other source of keys.
 */
public final class KeysSourceLocalGeneric implements KeysSource, KeysSourceGenericPinAccessible {

    @Override
    public KeysSourceIdentifier getIdentifier() {
        return KeysSourceIdentifier.localGeneric;
    }
}
