/*
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Bit and checksum helpers of the smart-card protocols (ISO/IEC 7816-3 numbers bits from 1). */
public final class BitUtils {
    private BitUtils() {}

    /** Bit number {@code bit} (1 = least significant) when {@code set}, else 0. */
    public static int bit(int bit, boolean set) {
        // bit(1, true) is 1 and bit(8, true) is 128; OR-ing several calls builds a flag byte.
        return set ? 1 << (bit - 1) : 0;
    }

    /** XOR of all bytes from 0 to the buffer's limit, whatever its position. */
    public static byte lrc(ByteBuffer buffer) {
        byte lrc = 0;
        // The absolute get(i) leaves the position untouched; the bytes 01 02 03 give 00, and an
        // empty buffer gives 0.
        for (int i = 0; i < buffer.limit(); i++) {
            lrc ^= buffer.get(i);
        }
        return lrc;
    }
}
