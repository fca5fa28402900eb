/*
 * Adds a card PIN step and fingerprint protection of that PIN to the scanner model, for models
 * that read keys over NFC. requestPinForKeys saves the current credentials type and moves to
 * READY_TO_INPUT_PIN_FOR_KEYS. In that state provideCredentials restores the saved type and passes
 * the PIN to the subclass through provideKeysPin. In
 * READY_TO_USE_FINGERPRINT_INSTEAD_OF_PIN_FOR_KEYS, protectWithFingerprint encrypts the PIN into
 * pinProtection, and finishing fingerprint registration moves to READY_TO_READ_NFC_TAG. Later,
 * resolvePinProtection loads the stored item by card serial and tryDecryptAndSubmitPassword
 * decrypts it and submits it as the PIN; outside these states most hooks defer to the superclass.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

abstract class __ui_viewmodels_NfcModel extends __ui_viewmodels_ViewModelWithScanner {

    /**
     * States of the card PIN flow; the overridden hooks below compare the current state with them
     * to choose their branch.
     */
    protected static final int READY_TO_INPUT_PIN_FOR_KEYS = -25;
    protected static final int READY_TO_READ_NFC_TAG = -26;
    protected static final int READ_NFC_TAG = -27;
    protected static final int NFC_SETTINGS_REQUESTED = -29;
    protected static final int READY_TO_USE_FINGERPRINT_INSTEAD_OF_PIN_FOR_KEYS = -30;

    private static final String TAG = "NfcModel";

    /**
     * Set by the subclass in provideKeysPin; several hooks below cast it to
     * KeysSourcePinAccessible to read the PIN.
     */
    protected KeysSource selectedKeysSource;
    protected KeysSourceIdentifier selectedKeysSourceIdentifier;
    /**
     * Encrypted PIN together with its plain length, created by tryUseFingerprintInsteadOfPin or
     * loaded by resolvePinProtection.
     */
    protected _ProtectionItem pinProtection;
    /**
     * Credentials type in force before requestPinForKeys replaced it; restored when the PIN is
     * provided.
     */
    __ui_viewmodels_ViewModelWithUser.CredentialsType savedActivationRequired;

    public __ui_viewmodels_NfcModel(Application application) {
        super(application);
    }

    public abstract void actionAfterDetectedTag();

    public static void invokeTryDecryptAndSubmit() {
        onTryDecryptDone();
    }

    public static void invokeSubmitPasswordCallback(ru.cytatix.ckey.sdk.v1.utils.Error passwordError, NetworkError netError) {
        onSubmitPasswordResult(passwordError, netError);
    }

    private static void onSubmitPasswordResult(ru.cytatix.ckey.sdk.v1.utils.Error passwordError, NetworkError netError) {
    }

    private static void onTryDecryptDone(){
    }

    /**
     * Combines the PIN bytes with the fixed array through getDataForEncrypt and encrypts the
     * result with the cipher prepared in canUseFingerprintInsteadOfPassword. It stores the
     * ciphertext with the PIN length, which decryption later passes to getResultArrayForDecrypt.
     * Returns false when no cipher exists or any step throws.
     */
    private boolean tryUseFingerprintInsteadOfPin(byte[] decryptedBytes) {
        // encrypt pin using biometry Cipher and save
        try {
            if (cryptoObject.getCipher() == null) {
                _LogSystem.e(TAG, "Cipher is not available for encryption");
                return false;
            }
            byte[] randomArray = "12345678901234567890123456789012123456789012345678901234567890121234567890123456789012345678901212345678901234567890123456789012".getBytes(StandardCharsets.UTF_8);
            byte[] arrayForEncrypt = _BiometryUtils.getInstance().getDataForEncrypt(randomArray, decryptedBytes);
            byte[] encryptedBytes = cryptoObject.getCipher().doFinal(arrayForEncrypt);
            if (encryptedBytes == null) {
                _LogSystem.e(TAG, "Encryption operation failed");
            }
            pinProtection = new _ProtectionItem(encryptedBytes, decryptedBytes.length);
            _LogSystem.i(TAG, "Encrypted pin, new protection method must be saved");
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to encrypt password", e);
            return false;
        }

        return true;
    }

    @Override
    public boolean canUseFingerprintInsteadOfPassword() {
        _LogSystem.ms(TAG, "canUseFingerprintInsteadOfPassword() with state " + getStateValue());
        // Outside the PIN fingerprint state, a user who denies OS-protected storage gets the
        // superclass answer. Otherwise the result is true only when biometry is available,
        // prepares, and yields a crypto object, which is kept for encryption.
        if (getStateValue() != READY_TO_USE_FINGERPRINT_INSTEAD_OF_PIN_FOR_KEYS
                && user.isDenyStoreWithOSProtection()) {
            return super.canUseFingerprintInsteadOfPassword();
        }

        if (_BiometryUtils.getInstance().isBiometryAvailable()) {
            _LogSystem.i(TAG, "Biometric authentication is available on the device");
            if (_BiometryUtils.getInstance().prepare()) {
                _LogSystem.i(TAG, "Successfully prepared to use biometric authentication");
                cryptoObject = _BiometryUtils.getInstance().getCryptoObject(1);
                if (cryptoObject != null) {
                    _LogSystem.i(TAG, "CryptoObject is ready for ciphering");
                    return true;
                }
            }
        }

        return false;
    }

    public void detectedTag() {
        // READ_NFC_TAG is posted before the thread starts, so getDecryptedPasswordAsString returns
        // the card PIN while the tag is read.
        postState(READ_NFC_TAG);
        new Thread(this::actionAfterDetectedTag).start();
    }

    public abstract boolean isFingerprintForPin();

    public KeyInfo findKeyInfo(String certificateIdToFind) {
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return null;
        }

        _StorageManager storageManager = CKey.getInstance().core.storageManager;

        // Returns the first key info of the user whose certificate id equals the argument, or null
        // when none matches or CKey is missing; entries with a null id are skipped.
        for (KeyInfo info: storageManager.findKeysInfoForUser(user)) {
            _LogSystem.d(TAG, "Found key info with certificate " + info.certificateId);
            String certificateId = info.certificateId;
            if (certificateId != null && certificateId.equals(certificateIdToFind)) {
                return info;
            }
        }

        return null;
    }

    @Override
    public void finishRegisteringNewFingerprint(boolean hasNewFingerprint) {
        _LogSystem.ms(TAG, "finishRegisteringNewFingerprint() with state " + getStateValue());
        // In the PIN fingerprint state, finishing registration leads to waiting for the card
        // instead of the superclass flow.
        if (getStateValue() == READY_TO_USE_FINGERPRINT_INSTEAD_OF_PIN_FOR_KEYS) {
            setState(READY_TO_READ_NFC_TAG);
        } else {
            super.finishRegisteringNewFingerprint(hasNewFingerprint);
        }
    }

    @Override
    public String getDecryptedPasswordAsString() {
        if (getStateValue() == READ_NFC_TAG) {
            return ((KeysSourcePinAccessible) selectedKeysSource).getPin();
        }

        return super.getDecryptedPasswordAsString();
    }

    /**
     * Takes the text between the last underscore and the last backslash of a container name and
     * converts it from hex to decimal; a name ending in _1A2B\x gives 6699. A name with no
     * backslash, or no underscore before it, is returned whole. A part that does not parse as a
     * hex int, such as one above 7FFFFFFF, is returned as it is.
     */
    public String getSerialNumber(String containerName) {
        int lastDelimiterIndex = containerName.lastIndexOf('\\');
        if (lastDelimiterIndex == -1) {
            _LogSystem.e(TAG,  "Failed parse container name: " + containerName + ",  not found suffix s/n");
            return containerName;
        }

        String str = containerName.substring(0, lastDelimiterIndex);
        int underscoreIndex = str.lastIndexOf('_');
        if (underscoreIndex == -1) {
            _LogSystem.e(TAG,  "Failed parse container name: " + containerName + ", not found prefix s/n");
            return containerName;
        }

        try {
            int serial = Integer.parseInt(str.substring(underscoreIndex + 1), 16);
            _LogSystem.i(TAG, "Got serialnumber: " + serial);
            return String.valueOf(serial);
        } catch (NumberFormatException e) {
            _LogSystem.e(TAG, "Failed convert serial number to DEC", e);
            return str.substring(underscoreIndex + 1);
        }

    }

    @Override
    public boolean isFingerprintUsedByDefault() {
        _LogSystem.ms(TAG, "isFingerprintUsedByDefault() with state " + getStateValue());
        // While the card PIN is requested, the subclass decides whether fingerprint is offered by
        // default.
        if (getStateValue() == READY_TO_INPUT_PIN_FOR_KEYS) {
            return isFingerprintForPin();
        }

        return super.isFingerprintUsedByDefault();
    }

    public abstract boolean needIsReadyToSignWithNfc();

    @Override
    public boolean protectWithFingerprint() {
        if (getStateValue() == READY_TO_USE_FINGERPRINT_INSTEAD_OF_PIN_FOR_KEYS) {
            byte[] decryptedBytes = ((KeysSourcePinAccessible) selectedKeysSource).getPin().getBytes(StandardCharsets.UTF_8);
            if (decryptedBytes == null) {
                _LogSystem.e(TAG, "Failed to decrypt previously encrypted pin");
                return false;
            }

            return tryUseFingerprintInsteadOfPin(decryptedBytes);
        }

        return super.protectWithFingerprint();
    }

    @Override
    public void provideCredentials(String credentials, BiConsumer<ru.cytatix.ckey.sdk.v1.utils.Error, NetworkError> callback) {
        // In the card PIN state the input is the PIN, not an account credential. The saved
        // credentials type is restored, the subclass receives the PIN, and the callback gets error
        // 0 at once.
        if (getStateValue() == READY_TO_INPUT_PIN_FOR_KEYS) {
            credentialsType = savedActivationRequired;
            provideKeysPin(credentials);
            callback.accept(new ru.cytatix.ckey.sdk.v1.utils.Error(0), null);
        } else {
            super.provideCredentials(credentials, callback);
        }
    }

    public void requestPinForKeys(__ui_viewmodels_ViewModelWithUser.CredentialsType credentialsType) {
        // The current type is saved before it is replaced; a second call with no PIN provided in
        // between saves the card PIN type itself.
        savedActivationRequired = this.credentialsType;
        this.credentialsType = credentialsType;
        setState(READY_TO_INPUT_PIN_FOR_KEYS);
    }

    public boolean resolvePinProtection(KeyInfo keyInfo) {
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return false;
        }

        // Returns true only when a stored, non-invalidated item exists for the card serial and a
        // decryption crypto object is available. newFingerprintIsRequired is set when the item is
        // invalidated or the crypto object is missing.
        newFingerprintIsRequired = false;
        String serialNumber = getSerialNumber(keyInfo.containerName);
        if (serialNumber != null) {
            _StorageManager storageManager = CKey.getInstance().core.storageManager;
            pinProtection = storageManager.findProtectionItem(serialNumber);
            _LogSystem.i(TAG, "pinProtection = " + pinProtection);
        } else {
            _LogSystem.w(TAG, "Failed to get serial number for " + keyInfo.containerName);
        }

        if (pinProtection == null) {
            _LogSystem.i(TAG, "Pin protection not found");
            return false;
        }

        // A null password together with size 0 marks an item as invalidated.
        if (pinProtection.getPassword() == null && pinProtection.getSize() == 0) {
            _LogSystem.w(TAG, "Protection item " + pinProtection.getName() + " is invalidated");
            newFingerprintIsRequired = true;
            return false;
        }

        cryptoObject = _BiometryUtils.getInstance().getCryptoObject(2);
        if (cryptoObject == null) {
            // no decryption cipher available: invalidate stored protection items and reload this one
            CKey.getInstance().core.storageManager.invalidateProtectionItems();
            pinProtection = CKey.getInstance().core.storageManager.findProtectionItem(serialNumber);
            newFingerprintIsRequired = true;
            return false;
        }

        return true;
    }

    @Override
    public void tryDecryptAndSubmitPassword() {
        _LogSystem.ms(TAG, "tryDecryptAndSubmitPassword() with state " + getStateValue());
        // Decrypts the stored PIN with the crypto object from resolvePinProtection and cuts it
        // back to the stored size. It then submits the PIN through provideCredentials, which in
        // this state hands it to provideKeysPin; any exception shows a message with a close action
        // instead.
        if (getStateValue() == READY_TO_INPUT_PIN_FOR_KEYS) {
            try {
                byte[] decryptedBytes = cryptoObject.getCipher().doFinal(pinProtection.getPassword());
                byte[] randomArray = "12345678901234567890123456789012123456789012345678901234567890121234567890123456789012345678901212345678901234567890123456789012".getBytes(StandardCharsets.UTF_8);
                decryptedBytes = _BiometryUtils.getInstance().getResultArrayForDecrypt(randomArray, decryptedBytes, pinProtection.getSize());
                String decrypted = new String(decryptedBytes);
                _LogSystem.i(TAG, "Successfully decrypted password");
                provideCredentials(decrypted, __ui_viewmodels_NfcModel::onSubmitPasswordResult);
            } catch (Exception e) {
                _LogSystem.e(TAG, "Caught exception trying to decrypt password", e);
                setMessage(
                        new __ui_Message()
                                .setTitle(R.string.ckey_dialog_fingerprint_usage_failed)
                                .setDescription(new ru.cytatix.ckey.sdk.v1.utils.Error(1).getMessage())
                                .setAction(getString(R.string.ckey_action_close), __ui_viewmodels_NfcModel::onTryDecryptDone)
                );
            }
        } else {
            super.tryDecryptAndSubmitPassword();
        }
    }

    /**
     * Receives the PIN typed or decrypted in READY_TO_INPUT_PIN_FOR_KEYS;
     * ExternalCertificatesModel wraps it in a new card key source.
     */
    public abstract void provideKeysPin(String pin);
}
