/*
 * Keeps one AES key in the Android Keystore that needs user authentication before use, and hands
 * out a Cipher wrapped in a BiometricPrompt.CryptoObject so a biometric prompt can unlock it.
 * prepare must run first: it loads the keystore, gets the cipher and makes sure the key exists,
 * generating it when absent. Every later call reuses the keyStore and cipher fields it set.
 * getCryptoObject then initializes that cipher for encryption or decryption, and an invalidated
 * key is deleted and regenerated only for encryption.
 */
package ru.cytatix.ckey.sdk.v1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

final class _BiometryUtils {
    private static final String TAG = "BiometryUtils";
    private static final String KEY_ALIAS = "key_for_pin";
    private static final String KEY_STORE = "AndroidKeyStore";

    private static final String TRANSFORMATION = "AES/ECB/NoPadding";

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static _BiometryUtils sInstance;

    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private Cipher cipher;

    private _BiometryUtils() { }

    /**
     * Gets a fresh Keystore KeyGenerator and stores an AES key under KEY_ALIAS for both purposes,
     * with the ECB mode and no-padding settings that the cipher's TRANSFORMATION expects. Any
     * failure is logged and gives false.
     */
    private boolean generateNewKey() {
        _LogSystem.i(TAG, "No key available yet, generating a new one");

        if (getKeyPairGenerator()) {
            try {
                KeyGenParameterSpec.Builder builder =
                        new KeyGenParameterSpec.Builder(KEY_ALIAS,
                                KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                                .setRandomizedEncryptionRequired(false)
                                .setUserAuthenticationRequired(true)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);

                keyGenerator.init(builder.build());
                keyGenerator.generateKey();

                return true;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Caught exception while generating new key", e);
            }
        }

        return false;
    }

    @SuppressLint("GetInstance")
    private boolean getCipher() {
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            return true;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot access cipher", e);
        }

        return false;
    }

    public static _BiometryUtils getInstance() {
        if (sInstance == null) {
            sInstance = new _BiometryUtils();
        }

        return sInstance;
    }

    private boolean getKey() {
        try {
            // The short-circuit generates a key only when the alias is missing.
            return keyStore.containsAlias(KEY_ALIAS) || generateNewKey();
        } catch (KeyStoreException e) {
            _LogSystem.e(TAG, "Cannot access key", e);
        }

        return false;
    }

    private boolean getKeyPairGenerator() {
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            return true;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot access key pair generator", e);
        }

        return false;
    }

    private boolean getKeyStore() {
        try {
            keyStore = KeyStore.getInstance(KEY_STORE);
            // A Keystore must be loaded before use, and the Android Keystore takes no input
            // stream, so null is passed.
            keyStore.load(null);
            return true;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot access key store", e);
        }

        return false;
    }

    /**
     * Needs keyStore and cipher already set by prepare. When the stored key is permanently
     * invalidated it is deleted. For ENCRYPT_MODE a new key is generated and the init is retried
     * once. For decryption the method returns false, since data encrypted under the old key cannot
     * be read with a new one.
     */
    private boolean initCipher(int mode) {
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
            cipher.init(mode, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            _LogSystem.e(TAG, "Key was invalidated, deleting it");
            // This also replaces the keyStore field with a freshly loaded instance.
            deleteInvalidKey();

            if (mode == Cipher.ENCRYPT_MODE) {
                _LogSystem.i(TAG, "Trying to get a new key for encryption");
                if (generateNewKey()) {
                    try {
                        SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
                        cipher.init(mode, key);
                        return true;
                    } catch (Exception ex) {
                        _LogSystem.e(TAG,"Cannot use a newly generated key for encryption", ex);
                    }
                }
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while initializing cipher", e);
        }

        return false;
    }

    public void deleteInvalidKey() {
        if (getKeyStore()) {
            try {
                keyStore.deleteEntry(KEY_ALIAS);
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to delete key", e);
            }
        }
    }

    /**
     * Returns null when the cipher cannot be initialized, so callers must check before prompting.
     */
    public BiometricPrompt.CryptoObject getCryptoObject(int opMode) {
        if (initCipher(opMode)) {
            return new BiometricPrompt.CryptoObject(cipher);
        }

        return null;
    }

    /**
     * The result has passphrase's length: the iv comes first, then the leading passphrase.length -
     * iv.length bytes of passphrase. For example, a 32-byte passphrase and 16-byte iv give the iv
     * plus the first 16 passphrase bytes. An iv longer than the passphrase makes arraycopy throw.
     */
    public byte[] getDataForEncrypt(byte[] passphrase, byte[] iv) {
        int dataLength = passphrase.length - iv.length;
        byte[] dataToReturn = new byte[iv.length + dataLength];
        System.arraycopy(iv, 0, dataToReturn, 0, iv.length);
        System.arraycopy(passphrase, 0, dataToReturn, iv.length, dataLength);
        return dataToReturn;
    }

    /**
     * Keeps the leading intermediateArray.length - (encryptedPassPhrase.length - ivLength) bytes.
     * For example, encrypted 32, ivLength 16 and intermediate 32 keep the first 16 bytes.
     */
    public byte[] getResultArrayForDecrypt(byte[] encryptedPassPhrase, byte[] intermediateArray, int ivLength) {
        int dataLength = encryptedPassPhrase.length - ivLength;
        byte[] result = new byte[intermediateArray.length - dataLength];
        System.arraycopy(intermediateArray, 0, result, 0, result.length);
        return result;
    }

    public boolean isBiometryAvailable() {
        Context context = (CKey.getInstance() == null)? null: CKey.getInstance().getContext();
        // Without an initialized CKey or its context, biometry is reported unavailable.
        if (context == null) {
            return false;
        }

        // 15 selects strong biometric authenticators; 0 means authentication is possible
        return BiometricManager.from(context).canAuthenticate(15) == 0;
    }

    public boolean prepare() {
        // The order matters: getKey reads keyStore, and the chain stops at the first failure.
        return (getKeyStore() && getCipher() && getKey());
    }
}
