/*
 * Checks a password by deriving a base key from it and decrypting stored inputs under labeled
 * sub-keys. The password is accepted when the decrypted MAC value equals the hash of the decrypted
 * verifier. Two expected MACs are also decrypted with a second key and label-derived IVs, and
 * those results, with that key, are stored only on success.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public final class PasswordVerifier extends AbstractVerifier {
    /**
     * Each label is the eight bytes of a fixed long, hashed after the base key or salt. Changing
     * any of them changes every key or IV derived from it.
     */
    public static final byte[] verifierLabel = toBytes(-96877461722390919L);
    public static final byte[] verifierMacLabel = toBytes(-2906493647876705202L);
    public static final byte[] keyLabel = toBytes(1472127217842311382L);
    public static final byte[] saltLabelA = toBytes(6895764199477731830L);
    public static final byte[] saltLabelB = toBytes(-6888397455483960269L);

    /**
     * The sub-key is the hash of masterKey followed by salt, fitted to keySize bytes with filler
     * 0x36. The IV is config.ivBytes fitted to blockSize the same way, and inputKey is then
     * decrypted.
     */
    public static byte[] deriveEncrypted(CipherConfig config, byte[] masterKey, byte[] salt, byte[] inputKey) {
        AlgorithmId algorithm = config.algorithm;
        CipherMode mode = config.mode;
        int keySize = config.keySizeBits / 8;
        int blockSize = config.blockSize;
        MessageDigest digest = CryptoUtils.newDigest(config.hash);
        digest.update(masterKey);
        byte[] singleKey = digest.digest(salt);
        byte[] paddedKey = CryptoUtils.pad(singleKey, keySize, (byte) 0x36);
        SecretKeySpec secretKey = new SecretKeySpec(paddedKey, algorithm.jceId);
        byte[] paddedIv = CryptoUtils.pad(config.ivBytes, blockSize, (byte) 0x36);
        Cipher cipher = CryptoUtils.newCipher(secretKey, algorithm, mode, paddedIv, Cipher.DECRYPT_MODE, null);
        if (inputKey == null) {
            throw new CryptoException("Cannot has input without inputKey");
        }
        try {
            // input is padded with zeros up to a whole number of blocks
            int encrypted = (int) Math.ceil((double) inputKey.length / blockSize);
            byte[] padded = CryptoUtils.pad(inputKey, encrypted * blockSize, (byte) 0x00);
            return cipher.doFinal(padded);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * ByteBuffer writes big-endian, so the most significant byte comes first.
     */
    public static byte[] toBytes(long l) {
        return ByteBuffer.allocate(8).putLong(l).array();
    }

    @Override
    public boolean verify(String password) throws BadPaddingException, IllegalBlockSizeException {
        CipherConfig config = (CipherConfig) context.cipherConfig;
        VerifierParams params = (VerifierParams) context.params;

        int blockSize = params.blockSize;
        // Base key for all three deriveEncrypted calls, from the password, the hash,
        // config.ivBytes and config.salt.
        byte[] key = CryptoUtils.deriveBytes(password, config.hash, config.ivBytes, config.salt);
        byte[] verifierValue = deriveEncrypted(config, key, verifierLabel, config.verifierInput);
        // The decrypted verifier is stored before the check, so it is set on failure too.
        verifierOutput = verifierValue == null ? null : verifierValue.clone();
        MessageDigest passwordDigest = CryptoUtils.newDigest(config.hash);
        byte[] verifierDigest = passwordDigest.digest(verifierValue);
        byte[] verifierMacValue = deriveEncrypted(config, key, verifierMacLabel, config.macInput);
        // Fitted to the hash size so that it has the same length as the digest it is compared
        // with.
        byte[] verifierMac = CryptoUtils.pad(verifierMacValue, config.hash.hashSize, (byte) 0x00);
        byte[] keyValue = deriveEncrypted(config, key, keyLabel, config.auxInput);
        // The third decrypted value, fitted to the parameter key size, becomes the key for both
        // expected-MAC decryptions.
        keyValue = CryptoUtils.pad(keyValue, params.keySizeBits / 8, (byte) 0);
        SecretKeySpec secretKey = new SecretKeySpec(keyValue, params.algorithm.jceId);
        byte[] iv = null;
        {
            // The IV for the first expected MAC is the hash of params.salt followed by saltLabelA,
            // fitted to the block size with 0x36.
            HashAlgorithm hash = params.hash;
            byte[] salt = params.salt;
            byte[] label = saltLabelA;
            if (label != null) {
                MessageDigest digest = CryptoUtils.newDigest(hash);
                digest.update(salt);
                iv = digest.digest(label);
            } else {
                iv = salt;
            }
        }

        iv = CryptoUtils.pad(iv, blockSize, (byte) 0x36);
        Cipher cipherObj = CryptoUtils.newCipher(secretKey, params.algorithm, params.mode, iv, Cipher.DECRYPT_MODE, null);
        verifierMacValue = cipherObj.doFinal(params.expectedMac);
        verifierMacValue = CryptoUtils.pad(verifierMacValue, params.hash.hashSize, (byte) 0);
        iv = null;
        {
            // The same derivation with saltLabelB gives the IV for the second expected MAC.
            HashAlgorithm hash = params.hash;
            byte[] salt = params.salt;
            byte[] label = saltLabelB;
            if (label != null) {
                MessageDigest digest = CryptoUtils.newDigest(hash);
                digest.update(salt);
                iv = digest.digest(label);
            } else {
                iv = salt;
            }
        }
        iv = CryptoUtils.pad(iv, blockSize, (byte) 0x36);
        cipherObj = CryptoUtils.newCipher(secretKey, params.algorithm, config.mode, iv, Cipher.DECRYPT_MODE, null);
        byte[] verifierMacValue2 = cipherObj.doFinal(params.expectedMac2);
        verifierMacValue2 = CryptoUtils.pad(verifierMacValue2, params.hash.hashSize, (byte) 0);

        // Arrays.equals compares both length and content. The key and the two outputs are only
        // replaced on a match, so a failed attempt keeps the earlier values.
        boolean verified = Arrays.equals(verifierMac, verifierDigest);
        if (verified) {
            this.secretKey = secretKey;
            macOutput = verifierMacValue.clone();
            secondaryOutput = verifierMacValue2.clone();
        }
        return verified;
    }
}
