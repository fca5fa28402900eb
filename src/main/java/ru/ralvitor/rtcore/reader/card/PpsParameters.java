/*
 * Derives an FD byte from a requested one by keeping its F index and lowering its D index until
 * the computed rate no longer exceeds the card's rate. The rate is clockRate times 1000 times D
 * divided by F in integer arithmetic. For example, pps1 0x13 gives F 372 and D 4; with clockRate 4
 * the rate is 43. If rateForCard is 20, the D index steps to 2 (rate 21) and then to 1 (rate 10),
 * so getFD returns 0x11.
 */
package ru.ralvitor.rtcore.reader.card;

import java.util.Arrays;
import java.util.List;

public class PpsParameters {
    public PpsParameters(byte pps1, int rateForCard, int clockRate) {
        // Masking with 0xF0 before shifting keeps the index in 0..15 even when the byte is
        // negative.
        mFIndex = (byte) ((pps1 & 0xF0) >> 4);
        checkFIndex(mFIndex);

        byte dIndex = (byte) (pps1 & 0xF);
        checkDIndex(dIndex);

        int f = F_TABLE.get(mFIndex);
        int clockRatekHz = clockRate * 1000;

        int d = clockRatekHz * D_TABLE.get(dIndex) / f;
        // Stops at index 1 even if the rate is still too high, so the D index never drops below 1.
        while (d > rateForCard && dIndex > 1) {
            dIndex--;
            checkDIndex(dIndex);
            d = clockRatekHz * D_TABLE.get(dIndex) / f;
        }
        mDIndex = dIndex;
    }

    public byte getFD() {
        return (byte) ((mFIndex << 4) | mDIndex);
    }

    private final byte mFIndex;
    private final byte mDIndex;

    private static void checkFIndex(byte index) {
        // Indexes 7 and 8 hold null in F_TABLE and are rejected along with any index past its end.
        if (index < 0 || index >= F_TABLE.size() || index == 7 || index == 8) {
            throw new IllegalStateException("Invalid Fi index");
        }
    }

    private static void checkDIndex(byte index) {
        if (index <= 0 || index >= D_TABLE.size()) {
            throw new IllegalStateException("Invalid Di index");
        }
    }

    private static final List<Integer> F_TABLE = Arrays.asList(
            372, 372, 558, 744, 1116, 1488, 1860,
            null, null, 512, 768, 1024, 1563, 2048
    );

    private static final List<Integer> D_TABLE = Arrays.asList(
            null, 1, 2, 4, 8, 16, 32, 64, 12, 20
    );

    public static final byte DEFAULT_TA_1 = (byte) 0x11;
}
