/*
 * Encrypts and decrypts byte arrays with AES keys held in the Android Keystore, using one of two
 * schemes. The current scheme uses a 256-bit CBC key under KEY_ALIAS, an IV supplied by the
 * caller, and PKCS7-style padding to 32 bytes. The older scheme uses an ECB key under
 * DEPRECATED_KEY_ALIAS and leaves padding to _CryptoHelper. Encrypting creates the matching key on
 * first use, but decrypting returns null when the key is absent, so data can be read back only
 * while the key made by an encode call still exists. Each encode and decode call holds the shared
 * semaphore for all its keystore and cipher work, and reports failures by logging and returning
 * null.
 */
package ru.cytatix.ckey.sdk.v1;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

final class _CryptoStoreManager {
    static final String KEY_STORE = "AndroidKeyStore";
    private static final String DEPRECATED_KEY_ALIAS = "MyDssHWKey";
    private static final String KEY_ALIAS = "HWEncryptionKey";
    private static final String CIPHER_ALG = "AES/CBC/NoPadding";
    /**
     * Padding block length for both schemes; 32 is a multiple of the 16-byte AES block, so padded
     * input always fits the NoPadding ciphers.
     */
    private static final int BLOCK_SIZE = 32;
    private static final String DEPRECATED_CIPHER_ALG = "AES/ECB/NoPadding";
    private static final String TAG = "CryptoStoreManager";
    // семафор для блокировки одновременных обращений к KeyStore
    protected static Semaphore cipherSemaphore = new Semaphore(1, true);

    private _CryptoStoreManager() {}

    /**
     * Removes the ECB key and the CBC key if present, so the next encode call generates fresh keys
     * and anything encrypted earlier can no longer be decoded, because decode returns null for a
     * missing alias. Failures are only logged.
     */
    public static void checkInvalidKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(_CryptoStoreManager.KEY_STORE);
            // The Android Keystore must be loaded before aliases can be queried; it takes no
            // stream or password, hence null.
            keyStore.load(null);
            if (keyStore.containsAlias(_CryptoStoreManager.DEPRECATED_KEY_ALIAS)) {
                keyStore.deleteEntry(_CryptoStoreManager.DEPRECATED_KEY_ALIAS);
                _LogSystem.w(TAG, "Found and deleted previous ECB-key");
            }
            if (keyStore.containsAlias(_CryptoStoreManager.KEY_ALIAS)) {
                keyStore.deleteEntry(_CryptoStoreManager.KEY_ALIAS);
                _LogSystem.w(TAG, "Found and deleted previous CBC-key");
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while deleting key", e);
        }
    }

    // расшифровка данных, зашифрованных в старом режиме AES/ECB/NoPadding
    public static byte[] decode(final byte[] data, int originalDataSize) {
        if (data == null){
            _LogSystem.e(TAG, "Data to be decoded is null, returning null");
            return null;
        }

        cipherSemaphore.acquireUninterruptibly();
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance(DEPRECATED_CIPHER_ALG);

            if (!keyStore.containsAlias(DEPRECATED_KEY_ALIAS)) {
                _LogSystem.e(TAG, "Cannot decrypt data because the symmetric key is lost");
                return null;
            }
            Key secretKey;
            Key key = keyStore.getKey(DEPRECATED_KEY_ALIAS, null);
            if (key != null) {
                secretKey = key;
            } else {
                _LogSystem.e(TAG, "Failed to get key");
                return null;
            }
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] decodedData = cipher.doFinal(data);

            byte[] finaldecodedData =  _CryptoHelper.unpadData(decodedData, originalDataSize);
            _LogSystem.d(TAG, "Unpadded data size: " +  finaldecodedData.length);
            return finaldecodedData;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while decoding data in deprecated mode", e);
        } finally {
            cipherSemaphore.release();
        }
        return null;
    }

    /**
     * Pads the data to a multiple of 32 bytes and encrypts it under the CBC key with the given IV;
     * the same IV must be passed to decode(byte[], byte[]) to read the data back. Creates the key
     * on first use.
     */
    public static byte[] encode(final byte[] dataToEncrypt, final byte[] iv){
        if (dataToEncrypt == null){
            _LogSystem.e(TAG,"Data to be encrypted is null");
            return null;
        }

        if (iv == null){
            _LogSystem.e(TAG,"IV is null");
            return null;
        }

        cipherSemaphore.acquireUninterruptibly();
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance(CIPHER_ALG);

            Key secretKey;

            if (!keyStore.containsAlias(KEY_ALIAS)) {
                _LogSystem.i(TAG,"No key created yet, generating a new one");
                // generateNewKey stores the key under KEY_ALIAS as a side effect, so later calls
                // find it through containsAlias; it returns null on failure, which the check below
                // turns into a null result.
                secretKey = generateNewKey();
            } else {
                secretKey = keyStore.getKey(KEY_ALIAS, null);
            }

            if (secretKey == null){
                _LogSystem.e(TAG, "Failed to get key");
                return null;
            }

            // Supplying an explicit IV for encryption works only because the key was generated
            // with randomized encryption disabled.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] encryptedData = cipher.doFinal(padDataWithPKCS7(dataToEncrypt));

            if (encryptedData == null){
                _LogSystem.e(TAG, "Failed to encrypt data");
                return null;
            }

            return encryptedData;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while encoding data", e);
        } finally {
            cipherSemaphore.release();
        }

        return null;
    }

    // шифрование в старом режиме AES/ECB/NoPadding с дополнением до BLOCK_SIZE байт
    @Deprecated
    public static byte[] encodeWithECB(final byte[] dataToEncrypt){
        cipherSemaphore.acquireUninterruptibly();
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);

            keyStore.load(null);
            Cipher cipher = Cipher.getInstance(DEPRECATED_CIPHER_ALG);

            Key secretKey;

            if (!keyStore.containsAlias(DEPRECATED_KEY_ALIAS)) {
                _LogSystem.i(TAG,"Key is not available yet, generating a new one");
                secretKey = generateDeprecatedKey();
            } else {
                secretKey = keyStore.getKey(DEPRECATED_KEY_ALIAS, null);
            }

            if (secretKey == null) {
                _LogSystem.e(TAG,"Failed to get key");
                return null;
            }

            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(_CryptoHelper.padData(dataToEncrypt, BLOCK_SIZE));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while encoding data in deprecated mode", e);
        } finally {
            cipherSemaphore.release();
        }

        return null;
    }

    private static SecretKey generateNewKey (){
        try {
            // Key spec: 256-bit AES limited to CBC with no padding; randomized encryption is
            // disabled so callers may supply their own IV.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setRandomizedEncryptionRequired(false)
                    .setKeySize(256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    KEY_STORE);
            keyGenerator.init(builder.build());
            return keyGenerator.generateKey();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while generating new key", e);
        }
        return null;
    }


    // ключ для старого режима AES/ECB/NoPadding под DEPRECATED_KEY_ALIAS
    private static SecretKey generateDeprecatedKey() {
        try {
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(DEPRECATED_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setRandomizedEncryptionRequired(false)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    KEY_STORE);
            keyGenerator.init(builder.build());
            return keyGenerator.generateKey();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while generating new ECB key", e);
        }
        return null;
    }

    // дополнение по схеме PKCS7 до кратного BLOCK_SIZE размера
    private static byte[] padDataWithPKCS7(byte [] data) {
        // Adds 1 to 32 bytes, each holding the pad length, and adds a full extra block when the
        // length is already aligned so that unpadding always finds a length byte. Example: 40
        // bytes gives 40 % 32 = 8, so 24 pad bytes and 64 bytes in total; 64 bytes gives 32 pad
        // bytes and 96 in total.
        int paddingLength = data.length % BLOCK_SIZE == 0 ? BLOCK_SIZE : BLOCK_SIZE - data.length % BLOCK_SIZE;
        byte[] paddedData = new byte[data.length + paddingLength];
        // Filling the whole array first and then copying the data over leaves only the tail
        // holding the pad value.
        Arrays.fill(paddedData, (byte) paddingLength);
        System.arraycopy(data, 0, paddedData, 0, data.length);
        return paddedData;
    }

    private static byte[] unPadDataWithPKCS7(byte [] data) {
        // Reads the pad count from the last byte; for example, a 64-byte plaintext ending in 24
        // yields its first 40 bytes.
        int paddingLength =  (int)data[data.length-1];
        byte[] unPaddedData = new byte[data.length - paddingLength];
        System.arraycopy(data, 0, unPaddedData, 0, data.length - paddingLength);
        return unPaddedData;
    }
    /**
     * Decrypts data produced by encode(byte[], byte[]) with the same IV and strips the padding;
     * returns null if the CBC key is missing rather than creating one.
     */
    public static byte[] decode(final byte[] data, final byte[] iv) {
        if (data == null){
            _LogSystem.e(TAG,"Encoded data is null");
            return null;
        }

        if (iv == null) {
            _LogSystem.e(TAG,"IV is null");
            return null;
        }

        cipherSemaphore.acquireUninterruptibly();
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance(CIPHER_ALG);

            if (!keyStore.containsAlias(KEY_ALIAS)) {
                _LogSystem.e(TAG, "Cannot decrypt data because the symmetric key is lost");
                return null;
            }
            Key secretKey;
            Key key = keyStore.getKey(KEY_ALIAS, null);
            if (key != null) {
                secretKey = key;
            } else {
                _LogSystem.e(TAG, "Failed to get key");
                return null;
            }
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));

            byte[] decodedData = cipher.doFinal(data);

            return unPadDataWithPKCS7(decodedData);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while decoding data", e);
        } finally {
            cipherSemaphore.release();
        }
        return null;
    }
}
