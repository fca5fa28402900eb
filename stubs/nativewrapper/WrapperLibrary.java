// Stand-in for the SDK's native library "wrapper" (NativeLibraryWrapper's native methods), written in
// Java on the JDK and BouncyCastle: key handles in memory, an EC transport key, password-protected key
// blobs (PBKDF2 + AES-GCM), GOST R 34.11-2012 HMAC. CryptoKey two-party contexts and CSP key
// containers are not provided: those calls answer NTE_NOT_SUPPORTED. On Robolectric a shadow of
// NativeLibraryWrapper hands each native call to the method of the same name here.
package nativewrapper;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class WrapperLibrary {
    /** NTE_NOT_SUPPORTED of the CSP. */
    public static final int NOT_SUPPORTED = 0x80090029;
    /** NTE_BAD_DATA of the CSP. */
    public static final int BAD_DATA = 0x80090005;
    /** The wrapper's code for a password that does not open the blob. */
    public static final int INVALID_PASSWORD = 6;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();

    private WrapperLibrary() {
    }

    public static int initRng() {
        return 0;
    }

    public static int addEntropy(byte[] entropy) {
        RANDOM.setSeed(entropy);
        return 0;
    }

    public static int genNonce(byte[] nonce) {
        RANDOM.nextBytes(nonce);
        return 0;
    }

    public static int getRandomValue(int bound, int[] errorCode) {
        return RANDOM.nextInt(bound);
    }

    public static byte getRandomByteValue(int[] errorCode) {
        return (byte) RANDOM.nextInt(256);
    }

    public static int freeHandle(long handle) {
        return HANDLES.remove(handle) == null ? BAD_DATA : 0;
    }

    public static int getTransportKey(long[] handleOut) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256, RANDOM);
            handleOut[0] = register(generator.generateKeyPair());
            return 0;
        } catch (Exception e) {
            return BAD_DATA;
        }
    }

    public static byte[] getPublicKeyInfo(long handle, int[] size) {
        Object key = HANDLES.get(handle);
        if (!(key instanceof KeyPair)) {
            size[0] = BAD_DATA;
            return null;
        }
        byte[] info = ((KeyPair) key).getPublic().getEncoded();
        size[0] = info.length;
        return info;
    }

    /** Opens the key blobs that the service wrapped for this transport key (see wrapForTransport). */
    public static byte[] decryptEncryptedKey(long transportHandle, byte[] servicePublicKey, int publicKeySize,
                                             byte[] blobs, int blobsSize, int[] errorCode) {
        try {
            KeyPair transport = (KeyPair) HANDLES.get(transportHandle);
            byte[] secret = agree(transport, KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(servicePublicKey)));
            return aes(Cipher.DECRYPT_MODE, secret, Arrays.copyOf(blobs, blobsSize));
        } catch (Exception e) {
            errorCode[0] = BAD_DATA;
            return null;
        }
    }

    /** Imports a key blob (see exportBlob) protected by the password for the key id; the flags come out in flagsOut. */
    public static int importEncryptedKey(byte[] kid, int kidLength, byte[] blob, byte[] password, int passwordLength,
                                         long[] handleOut, byte[] flagsOut) {
        byte[] plain;
        try {
            plain = aes(Cipher.DECRYPT_MODE, passwordKey(Arrays.copyOf(password, passwordLength), Arrays.copyOf(kid, kidLength)), blob);
        } catch (Exception e) {
            return INVALID_PASSWORD;
        }
        System.arraycopy(plain, plain.length - 4, flagsOut, 0, 4);
        handleOut[0] = register(Arrays.copyOf(plain, plain.length - 4));
        return 0;
    }

    public static byte[] exportKey(long handle, byte[] kid, int kidLength, byte[] password, int passwordLength,
                                   int algId, byte[] flags, int[] result) {
        Object key = HANDLES.get(handle);
        if (!(key instanceof byte[])) {
            result[0] = BAD_DATA;
            return null;
        }
        return exportBlob((byte[]) key, Arrays.copyOf(kid, kidLength), Arrays.copyOf(password, passwordLength), flags);
    }

    public static int generateHMAC(long handle, byte[] data, int dataSize, int algId, byte[] hash) {
        Object key = HANDLES.get(handle);
        if (!(key instanceof byte[])) {
            return BAD_DATA;
        }
        byte[] mac = hmac((byte[]) key, Arrays.copyOf(data, dataSize));
        System.arraycopy(mac, 0, hash, 0, Math.min(mac.length, hash.length));
        return 0;
    }

    public static byte[] encryptData(byte[] password, int passwordSize, byte[] data, int dataSize, int[] status) {
        try {
            return aes(Cipher.ENCRYPT_MODE, passwordKey(Arrays.copyOf(password, passwordSize), new byte[0]), Arrays.copyOf(data, dataSize));
        } catch (Exception e) {
            status[0] = BAD_DATA;
            return null;
        }
    }

    public static byte[] decryptData(byte[] password, int passwordSize, byte[] data, int dataSize, int[] status) {
        try {
            return aes(Cipher.DECRYPT_MODE, passwordKey(Arrays.copyOf(password, passwordSize), new byte[0]), Arrays.copyOf(data, dataSize));
        } catch (Exception e) {
            status[0] = INVALID_PASSWORD;
            return null;
        }
    }

    // ---- the service's side of the same formats

    /** A key blob: the key and its four flag bytes, sealed with a key derived from the password and the key id. */
    public static byte[] exportBlob(byte[] key, byte[] kid, byte[] password, byte[] flags) {
        try {
            byte[] plain = ByteBuffer.allocate(key.length + 4).put(key).put(flags, 0, 4).array();
            return aes(Cipher.ENCRYPT_MODE, passwordKey(password, kid), plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seals data for a transport public key: returns the ephemeral public key and the sealed data. */
    public static byte[][] wrapForTransport(byte[] transportPublicKey, byte[] data) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256, RANDOM);
            KeyPair ephemeral = generator.generateKeyPair();
            byte[] secret = agree(ephemeral, KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(transportPublicKey)));
            return new byte[][] {ephemeral.getPublic().getEncoded(), aes(Cipher.ENCRYPT_MODE, secret, data)};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** HMAC with GOST R 34.11-2012 (256 bit), the wrapper's HMAC. */
    public static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HMACGOST3411-2012-256", BC);
            mac.init(new SecretKeySpec(key, "HMACGOST3411-2012-256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long register(Object key) {
        long handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, key);
        return handle;
    }

    private static byte[] agree(KeyPair own, PublicKey other) throws Exception {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(own.getPrivate());
        agreement.doPhase(other, true);
        return java.security.MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
    }

    private static byte[] passwordKey(byte[] password, byte[] salt) throws Exception {
        char[] chars = new String(password, java.nio.charset.StandardCharsets.UTF_8).toCharArray();
        byte[] fullSalt = ByteBuffer.allocate(salt.length + 8).put(salt).put("ckeyblob".getBytes()).array();
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(chars, fullSalt, 10000, 256)).getEncoded();
    }

    /** AES-256-GCM; the 12-byte nonce leads the sealed data. */
    private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            return ByteBuffer.allocate(12 + cipher.getOutputSize(data.length)).put(iv).put(cipher.doFinal(data)).array();
        }
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, 12));
        return cipher.doFinal(data, 12, data.length - 12);
    }
}
