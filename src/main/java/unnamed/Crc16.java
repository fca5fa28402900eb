/*
 * Computes a 16-bit checksum over a ByteBuffer with a byte-at-a-time table lookup. The running
 * value starts with all bits set and shifts right by one byte per input byte. It is complemented
 * at the end. The caller's buffer is only read through a read-only view, so its position is not
 * moved.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * CRC-16-CCITT/IBM
 */
public abstract class Crc16 {
    /**
     * Lookup values indexed by the low byte of the running value XORed with the next input byte.
     * They are stored as signed shorts, so entries above 0x7FFF appear negative. Elements are read
     * back through Number.shortValue.
     */
    public static final ArrayList crcTable = new ArrayList<>(Arrays.asList(new Short[]{(short) 0, (short) 4489, (short) 8978, (short) 12955, (short) 17956, (short) 22445, (short) 25910, (short) 29887, (short) -29624, (short) -25151, (short) -20646, (short) -16685, (short) -13716, (short) -9243, (short) -5762, (short) -1801, (short) 4225, (short) 264, (short) 13203, (short) 8730, (short) 22181, (short) 18220, (short) 30135, (short) 25662, (short) -25399, (short) -29376, (short) -16421, (short) -20910, (short) -9491, (short) -13468, (short) -1537, (short) -6026, (short) 8450, (short) 12427, (short) 528, (short) 5017, (short) 26406, (short) 30383, (short) 17460, (short) 21949, (short) -21174, (short) -17213, (short) -29096, (short) -24623, (short) -5266, (short) -1305, (short) -14212, (short) -9739, (short) 12675, (short) 8202, (short) 4753, (short) 792, (short) 30631, (short) 26158, (short) 21685, (short) 17724, (short) -16949, (short) -21438, (short) -24871, (short) -28848, (short) -1041, (short) -5530, (short) -9987, (short) -13964, (short) 16900, (short) 21389, (short) 24854, (short) 28831, (short) 1056, (short) 5545, (short) 10034, (short) 14011, (short) -12724, (short) -8251, (short) -4770, (short) -809, (short) -30616, (short) -26143, (short) -21638, (short) -17677, (short) 21125, (short) 17164, (short) 29079, (short) 24606, (short) 5281, (short) 1320, (short) 14259, (short) 9786, (short) -8499, (short) -12476, (short) -545, (short) -5034, (short) -26391, (short) -30368, (short) -17413, (short) -21902, (short) 25350, (short) 29327, (short) 16404, (short) 20893, (short) 9506, (short) 13483, (short) 1584, (short) 6073, (short) -4274, (short) -313, (short) -13220, (short) -8747, (short) -22166, (short) -18205, (short) -30088, (short) -25615, (short) 29575, (short) 25102, (short) 20629, (short) 16668, (short) 13731, (short) 9258, (short) 5809, (short) 1848, (short) -49, (short) -4538, (short) -8995, (short) -12972, (short) -17941, (short) -22430, (short) -25863, (short) -29840, (short) -31736, (short) -27263, (short) -22758, (short) -18797, (short) -15828, (short) -11355, (short) -7874, (short) -3913, (short) 2112, (short) 6601, (short) 11090, (short) 15067, (short) 20068, (short) 24557, (short) 28022, (short) 31999, (short) -27511, (short) -31488, (short) -18533, (short) -23022, (short) -11603, (short) -15580, (short) -3649, (short) -8138, (short) 6337, (short) 2376, (short) 15315, (short) 10842, (short) 24293, (short) 20332, (short) 32247, (short) 27774, (short) -23286, (short) -19325, (short) -31208, (short) -26735, (short) -7378, (short) -3417, (short) -16324, (short) -11851, (short) 10562, (short) 14539, (short) 2640, (short) 7129, (short) 28518, (short) 32495, (short) 19572, (short) 24061, (short) -19061, (short) -23550, (short) -26983, (short) -30960, (short) -3153, (short) -7642, (short) -12099, (short) -16076, (short) 14787, (short) 10314, (short) 6865, (short) 2904, (short) 32743, (short) 28270, (short) 23797, (short) 19836, (short) -14836, (short) -10363, (short) -6882, (short) -2921, (short) -32728, (short) -28255, (short) -23750, (short) -19789, (short) 19012, (short) 23501, (short) 26966, (short) 30943, (short) 3168, (short) 7657, (short) 12146, (short) 16123, (short) -10611, (short) -14588, (short) -2657, (short) -7146, (short) -28503, (short) -32480, (short) -19525, (short) -24014, (short) 23237, (short) 19276, (short) 31191, (short) 26718, (short) 7393, (short) 3432, (short) 16371, (short) 11898, (short) -6386, (short) -2425, (short) -15332, (short) -10859, (short) -24278, (short) -20317, (short) -32200, (short) -27727, (short) 27462, (short) 31439, (short) 18516, (short) 23005, (short) 11618, (short) 15595, (short) 3696, (short) 8185, (short) -2161, (short) -6650, (short) -11107, (short) -15084, (short) -20053, (short) -24542, (short) -27975, (short) -31952, (short) 31687, (short) 27214, (short) 22741, (short) 18780, (short) 15843, (short) 11370, (short) 7921, (short) 3960}));

    /**
     * Calculates the CRC16-CCITT/IBM for the specified data.
     *
     * @param data The data to calculate.
     * @return The calculated CRC16-CCITT/IBM.
     */
    public static final short crc16(ByteBuffer data) {
        // The read-only view shares content but has its own position, and the view is then rewound
        // to 0. Bytes from index 0 up to the caller's limit are summed even if the caller had
        // already advanced its position.
        var buffer = data.asReadOnlyBuffer();
        ((Buffer) buffer).position(0);

        // Initial value 0xFFFF. For an empty buffer the loop never runs, and the complement below
        // returns 0.
        var crc = (short) 0xffff;

        while (buffer.hasRemaining()) {
            var curByte = buffer.get();

            // Sign extension of the byte and of the short doesn't matter here, because masking
            // keeps only the low 8 bits, so the index always falls in 0..255.
            var crcIndex = ((crc ^ (short) curByte) & 0xFF);

            // Masking with 0xffff before the shift stops the sign bits of a negative short from
            // filling the upper byte. For example, crc = -1 gives 65535 >> 8 = 255, whereas -1 >>
            // 8 would stay -1 and keep all bits set after the cast.
            crc = (short) (((crc & 0xffff) >> 0x8) ^ ((Number) crcTable.get(crcIndex)).shortValue());
        }

        // The final bitwise complement is part of the checksum definition; removing it changes
        // every result.
        return (short) ~crc;
    }
}
