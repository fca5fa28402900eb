/*
 * Assembles a protocol parameter selection request into a fixed buffer. The request holds the
 * start byte, a format byte carrying the protocol number, an optional FD byte that also sets a
 * flag bit in the format byte, and a check byte. The buffer is returned with its position at zero
 * and its limit set to the written length.
 */
package ru.ralvitor.rtcore.reader.card;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.BitUtils;

public class PpsBuilder {
    public static final byte PPSS = (byte) 0xFF;

    /**
     * @param tamp младший ниббл - код требуемого протокола передачи
     */
    public PpsBuilder(byte tamp) {
        mTransmissionProtocolNumber = tamp;
    }

    public ByteBuffer build() {
        mData.put(PPSS);
        // Only the low nibble of the constructor argument is kept as the protocol number.
        mData.put((byte) (mTransmissionProtocolNumber & 0xF));

        if (mPps1 != null) {
            mData.put(mPps1);
            // Writes the flag into the format byte at absolute index 1 after PPS1 is appended,
            // without moving the buffer position.
            mData.put(1, (byte) (mData.get(1) | BitUtils.bit(5, true)));
        }

        // The check byte is computed from the buffer as it stands after the header and optional
        // PPS1 are written.
        mData.put(calcPck(mData));
        ((Buffer) mData).limit(mData.position());
        ((Buffer) mData).position(0);

        return mData;
    }

    public PpsBuilder setFD(byte byteFD) {
        mPps1 = byteFD;

        return this;
    }

    /**
     * @return PCK - PPS Check character
     */
    private static byte calcPck(ByteBuffer data) {
        return BitUtils.lrc(data);
    }

    private static final int PPS_MAX_SIZE = 6;
    /**
     * Allocated once per builder, so build writes into the same buffer it returns.
     */
    private final ByteBuffer mData = ByteBuffer.allocate(PPS_MAX_SIZE);

    private final byte mTransmissionProtocolNumber;
    private Byte mPps1;
}
