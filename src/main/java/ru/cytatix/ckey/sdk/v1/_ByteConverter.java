/*
 * Converts between byte arrays, Base64, lowercase hex strings and integers. The int and dword
 * helpers read and write little-endian, with the least significant byte first, while the long
 * helpers are big-endian. Most methods return null or 0 for null input.
 */
package ru.cytatix.ckey.sdk.v1;

import android.util.Base64;

final class _ByteConverter {
    private static final char[] hexArray = "0123456789abcdef".toCharArray();

    public _ByteConverter() { }

    public static byte[] base64ToByte(String base64) {
        return (base64 == null)?
                null:
                Base64.decode(base64, Base64.NO_WRAP);
    }

    /**
     * Returns 0 unless exactly 4 bytes are given. Masking each byte keeps the value unsigned:
     * {0xFF,0,0,0x80} gives 0x800000FF, which is 2147483903.
     */
    public static long byteArrayAsDwordToUnsignedInteger(byte[] fourBit) {
        return (fourBit == null || fourBit.length != 4)?
                0:
                (long) ((((long) (fourBit[0] & 0xFF))
                        + (((long) (fourBit[1] & 0xFF)) << 8)
                        + (((long) (fourBit[2] & 0xFF)) << 16)
                        + (((long) (fourBit[3] & 0xFF)) << 24))
                        & 0xFFFFFFFFL);
    }

    /**
     * Reads at most the first 4 bytes, little-endian. Shorter arrays fill only the low bytes, so
     * {0x01,0x02} gives 513, and a fourth byte with its top bit set yields a negative int.
     */
    public static int byteArrayToInt(final byte[] fromArray) {
        if (fromArray == null) {
            return 0;
        }

        final int SIZE = Math.min(fromArray.length, 4);

        int res = 0;

        for (int i = 0; i < SIZE; ++i) {
            int nextVal = fromArray[i] & 0xFF;
            if (i != 0) {
                nextVal = nextVal << (8 * i);
            }
            res += nextVal;
        }

        return res;
    }

    /**
     * Reads exactly the first 8 bytes, big-endian. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static long byteArrayToLong(byte[] bArr) {
        long r = 0;

        for (int i = 0; i < 8; ++i) {
            r = (r << 8) | ((long)bArr[i] & 0xFF);
        }

        return r;
    }

    /**
     * Little-endian: 513 gives {0x01,0x02,0,0}. For negative values the shift sign-extends, but
     * the byte cast keeps only the low 8 bits.
     */
    public static byte[] intToByteArray(final int value) {
        return new byte[]{
                (byte) (value & 0b000000000000000011111111),
                (byte) ((value & 0b000000001111111100000000) >> 8),
                (byte) ((value & 0b111111110000000000000000) >> 16),
                (byte) ((value & 0b11111111000000000000000000000000) >> 24)};
    }

    public static byte[] longToByteArray(long value) {
        byte [] bArr = new byte[8];
        // Filling from index 7 down makes the output big-endian, so byteArrayToLong reverses it.
        int i = 7;
        while (i >= 0) {
            bArr[i] = (byte)(value & 0x00000000000000FF);
            value = value >> 8;
            --i;
        }
        return bArr;
    }

    public static String longToHex(long value) {
        return byteToHex(longToByteArray(value));
    }

    public static String byteToBase64String(byte[] byteArray) {
        return  (byteArray == null)?
                null:
                Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    public static String byteToHex(final byte byteValue) {
        return byteToHex(new byte[]{byteValue});
    }

    public static String byteToHex(final byte[] byteArray) {
        return byteToHex(byteArray, false);
    }

    public static String byteToHex(final byte[] byteArray, boolean toLowercase) {
        if (byteArray == null) {
            return null;
        }

        final char[] HEX_CHARS = hexArray;

        char[] hexChars = new char[byteArray.length * 2];
        int v;
        for (int j = 0; j < byteArray.length; j++) {
            // The 0xFF mask stops negative bytes from indexing outside hexArray. Each byte then
            // becomes its high nibble then its low nibble.
            v = byteArray[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }

        return new String(hexChars);
    }

    public static byte[] hexStr2Bytes(String hexCodedString) {
        // An empty string fails the "+" pattern and returns null. An odd length passes and then
        // throws StringIndexOutOfBoundsException at charAt(i+1). "0aFF" gives {0x0A, (byte)0xFF}.
        if (hexCodedString == null || !hexCodedString.matches("[0-9a-fA-F]+")) {
            return null;
        }

        final int LEN = hexCodedString.length();
        byte[] bytes = new byte[LEN / 2];

        for (int i = 0; i < LEN; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexCodedString.charAt(i), 16) << 4)
                    + Character.digit(hexCodedString.charAt(i+1), 16));
        }

        return bytes;
    }
}
