/*
 * Static hashing and padding helpers. GOST R 34.11-2012 256-bit digests and HMAC are looked up by
 * JCA name, so they work only when a provider registers those names; SHA-256 comes in string and
 * byte forms. The hashing methods log the failure and return null instead of throwing. The padding
 * pair fills a buffer up to a block multiple with 0x0B bytes and strips them again.
 */
package ru.cytatix.ckey.sdk.v1;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper for some crypto-related activities
 */
final class _CryptoHelper {
    private static final String TAG = "CryptoHelper";

    private static final String GOST3411_2012_256 = "GOST3411_2012_256";
    private static final String GOST_28147 = "GOST28147";
    private static final String HMAC_GOST_3411_256 = "HMAC_GOSTR3411_2012_256";

    public _CryptoHelper() {}

    /**
     * Returns the 32-byte digest, or null when no provider supplies the algorithm.
     */
    public static byte[] generateGOST4311Digest(byte[] payload) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(GOST3411_2012_256);
            messageDigest.reset();
            return messageDigest.digest(payload);
        } catch (NoSuchAlgorithmException e) {
            _LogSystem.e(TAG, "Cannot calculate digest with GOST 43.11 algorithm", e);
        }
        return null;
    }

    /**
     * The raw key bytes are wrapped as a GOST 28147 key for the GOST R 34.11-2012 HMAC; any lookup
     * or key failure gives null.
     */
    public static byte[] generateHMAC(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(HMAC_GOST_3411_256);
            mac.init(new SecretKeySpec(key, GOST_28147));
            return mac.doFinal(data);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to generate HMAC", e);
        }
        return null;
    }

    /**
     * The string is encoded with the platform default charset before hashing.
     */
    public static byte[] generateSHA256(String password) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            return messageDigest.digest(password.getBytes());
        } catch (NoSuchAlgorithmException e) {
            _LogSystem.e(TAG, "Cannot calculate SHA-256 checksum for password", e);
        }
        return null;
    }

    /**
     * Android's Base64.DEFAULT adds a trailing newline, so the 32-byte hash becomes 44 Base64
     * characters plus a newline; a null hash makes the encoding throw, and null is returned.
     */
    public static String getSHA256(byte[] value) {
        try {
            byte[] bytePasswordHash = generateSHA256(value);
            return Base64.encodeToString(bytePasswordHash, Base64.DEFAULT);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception calculating hash", e);
            return null;
        }
    }

    /**
     * Grows the length to the next multiple of paddingSize and fills the tail with 0x0B; input
     * already on a boundary keeps its length. Example: 13 bytes with size 8 become 16 bytes, and
     * bytes 13 to 15 are 0x0B.
     */
    public static byte[] padData(byte[] data, int paddingSize) {
        int paddedSize = data.length;
        int symbolToPadding = 0x0B;

        while (paddedSize % paddingSize != 0) {
            paddedSize++;
        }

        byte[] paddedData = new byte[paddedSize];
        Arrays.fill(paddedData, (byte) symbolToPadding);
        System.arraycopy(data, 0, paddedData, 0, data.length);

        return paddedData;
    }

    /**
     * Removes trailing 0x0B bytes but never strips below index minPadBlockSize, so at least that
     * many leading bytes are kept. Example: 16 bytes ending in three 0x0B bytes with a minimum of
     * 8 stop at index 12 and return 13 bytes.
     */
    public static byte[] unpadData(byte[] data, int minPadBlockSize) {
        int paddedSize = data.length;
        int currentSymbolIndex = paddedSize - 1;
        int symbolToPadding = 0x0B;

        while (currentSymbolIndex >= Math.max(0, minPadBlockSize) &&
                data[currentSymbolIndex] == (byte) symbolToPadding) {
            currentSymbolIndex--;
        }

        byte[] unpaddedData = new byte[currentSymbolIndex + 1];

        System.arraycopy(data, 0, unpaddedData, 0, currentSymbolIndex + 1);

        return unpaddedData;
    }

    /**
     * Byte-array form of the SHA-256 helper; it catches every exception, so null input also gives
     * null.
     */
    public static byte[] generateSHA256(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception calculating hash", e);
            return null;
        }
    }
}
