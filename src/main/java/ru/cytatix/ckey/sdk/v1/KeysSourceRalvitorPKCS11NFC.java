package ru.cytatix.ckey.sdk.v1;

/**
 * A description of the key which is taken from Ralvitor pkcs11 sm media with the help of the NFC technology.
 *
 */
public final class KeysSourceRalvitorPKCS11NFC extends KeysSourceRalvitorNFC {
    private static final String TAG = KeysSourceRalvitorPKCS11NFC.class.getSimpleName();

    /**
     * A constructor for the KeysSourceRalvitorPKCS11NFC class
     *
     * @param pin The PIN to be used to access the media
     */
    public KeysSourceRalvitorPKCS11NFC(String pin) {
        super(pin);
    }

    /**
     * Part of the ${{KeysSource}} interface
     */
    @Override
    public KeysSourceIdentifier getIdentifier() {
        // Only the identifier and media filter differ from the parent; PIN and PUK handling is
        // inherited.
        return KeysSourceIdentifier.ralvitorPKCS11NFC;
    }

    /**
     * Part of the ${{KeysSourceMediaQuerable}} interface
     */
    @Override
    public String getMediaFilter() {
        // Selects media named with the pkcs11_ralvitor prefix instead of the parent's ralvitor_fkc.
        return "(pkcs11_ralvitor).*";
    }
}
