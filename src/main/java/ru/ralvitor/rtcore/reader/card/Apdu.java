/*
 * Builds short command APDUs as read-only ByteBuffers. Each factory method writes the CLA, INS, P1
 * and P2 header, then an optional one-byte Lc with its data and an optional one-byte Le, into a
 * buffer sized exactly for them, and passes it to the private constructor. The constructor rewinds
 * the buffer so that asBytes and asByteBuffer see the whole command.
 */
package ru.ralvitor.rtcore.reader.card;

import java.nio.ByteBuffer;

public class Apdu {

    public static final int MAX_SHORT_APDU_COMMAND_LENGTH = 255;
    public static final int MAX_SHORT_APDU_RESPONSE_LENGTH = 256;

    public static final int SW1SW2_SIZE = 2;

    private static final int HEADER_SIZE = 4;
    private static final int LC_SIZE = 1;
    private static final int LE_SIZE = 1;

    private final ByteBuffer mData;

    /**
     * The factory methods leave the position at the end after writing, so it is reset to 0 here;
     * without this, asBytes would return an empty array. The limit is kept, so a wrapped buffer
     * ends at its own limit.
     */
    private Apdu(ByteBuffer buffer) {
        mData = buffer.asReadOnlyBuffer();
        mData.position(0);
    }

    /**
     * Lc is a single byte, so data longer than 255 bytes cannot be encoded; for example, 300 bytes
     * throws.
     */
    private static void checkDataSize(byte[] data) {
        if (data.length > MAX_SHORT_APDU_COMMAND_LENGTH) {
            throw new IllegalArgumentException("Data cannot fit into short apdu, data size: " + data.length);
        }
    }

    /**
     * Wraps raw APDU bytes
     * @param bytes APDU data
     * @return APDU
     */
    public static Apdu wrap(ByteBuffer bytes) {
        return new Apdu(bytes);
    }

    /**
     * @return Command as read-only ByteBuffer
     */
    public ByteBuffer asByteBuffer() {
        // The duplicate has its own position, so reading it does not move mData.
        return mData.duplicate();
    }

    /**
     * Converts command into bytes representation
     *
     * @return Byte representation of the APDU in a new byte array
     */
    public byte[] asBytes() {
        // Copies from the current position to the limit, then rewinds so that a later call returns
        // the full command again.
        byte[] bytes = new byte[mData.remaining()];
        mData.get(bytes);
        mData.position(0);
        return bytes;
    }

    /**
     * Five bytes: the header followed by Le = 0.
     */
    public static Apdu t0(int cla, int ins, int p1, int p2) {
        ByteBuffer data = ByteBuffer.allocate(HEADER_SIZE + LE_SIZE);
        data.put((byte) cla);
        data.put((byte) ins);
        data.put((byte) p1);
        data.put((byte) p2);

        // Le
        data.put((byte) 0);

        return new Apdu(data);
    }

    /**
     * Header, Lc and data, with no Le; 3 data bytes give 4 + 1 + 3 = 8 bytes.
     */
    public static Apdu t0t1(int cla, int ins, int p1, int p2, byte[] data) {
        checkDataSize(data);
        ByteBuffer bb = ByteBuffer.allocate(HEADER_SIZE + LC_SIZE + data.length);
        bb.put((byte) cla);
        bb.put((byte) ins);
        bb.put((byte) p1);
        bb.put((byte) p2);
        bb.put((byte) data.length);
        bb.put(data);

        return new Apdu(bb);
    }

    /**
     * Le is cast to a byte, so 256 is written as 0.
     */
    public static Apdu t0t1(int cla, int ins, int p1, int p2, int le) {
        ByteBuffer bb = ByteBuffer.allocate(HEADER_SIZE + LE_SIZE);
        bb.put((byte) cla);
        bb.put((byte) ins);
        bb.put((byte) p1);
        bb.put((byte) p2);
        bb.put((byte) le);
        return new Apdu(bb);
    }

    public static Apdu t1(int cla, int ins, int p1, int p2) {
        ByteBuffer bb = ByteBuffer.allocate(HEADER_SIZE);
        bb.put((byte) cla);
        bb.put((byte) ins);
        bb.put((byte) p1);
        bb.put((byte) p2);
        return new Apdu(bb);
    }

    /**
     * Total length is 4 + 1 + data.length + 1, with Lc before the data and Le after it.
     */
    public static Apdu t1(int cla, int ins, int p1, int p2, byte[] data, int le) {
        checkDataSize(data);
        ByteBuffer bb = ByteBuffer.allocate(HEADER_SIZE + LC_SIZE + data.length + LE_SIZE);
        bb.put((byte) cla);
        bb.put((byte) ins);
        bb.put((byte) p1);
        bb.put((byte) p2);
        bb.put((byte) data.length);
        bb.put(data);
        bb.put((byte) le);
        return new Apdu(bb);
    }

    public enum Ins {
        GET_RESPONSE(0xc0), GET_DATA(0xca), PUT_DATA(0xda);

        private final int mValue;

        Ins(int value) {
            mValue = value;
        }

        /**
         * @return this instruction byte
         */
        public byte get() {
            return (byte) mValue;
        }

        /**
         * @return this instruction integer
         */
        public int getInt() {
            return mValue;
        }
    }
}
