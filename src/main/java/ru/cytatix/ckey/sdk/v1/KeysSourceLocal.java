/*
 * Key source for the local structure that hands back the caller-supplied PIN, which
 * performKeyPairCreation uses as is.
 */
package ru.cytatix.ckey.sdk.v1;

final class KeysSourceLocal implements KeysSource, KeysSourcePinAccessible {

    private final String pin;

    public KeysSourceLocal(String pin) {
        this.pin = pin;
    }

    @Override
    public KeysSourceIdentifier getIdentifier() {
        return KeysSourceIdentifier.local;
    }

    @Override
    public String getPin() {
        return pin;
    }
}
