/*
 * Holds one CCID bulk message in mBuffer and reads header fields at fixed offsets. The type is at
 * 0, the 4-byte length at 1, slot at 5, sequence at 6, a command or status byte at 7, error at 8
 * and data from 10. Command and Response fill mBuffer, and getDataLength depends on the buffer's
 * byte order.
 */
package ru.ralvitor.rtcore.usb.ccid.message;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Message {
    static final int DATA_OFFSET = 10;
    static final int DATA_LENGTH_OFFSET = 1;
    static final int BWI_OFFSET = 7;
    static final int CLOCK_COMMAND_OFFSET = 7;
    static final int PROTOCOL_NUM_OFFSET = 7;
    static final int POWER_SELECT_OFFSET = 7;

    static final int STATUS_OFFSET = 7;
    static final int ERROR_OFFSET = 8;
    static final int SLOT_OFFSET = 5;
    static final int MESSAGE_TYPE_OFFSET = 0;
    static final int SEQUENCE_OFFSET = 6;
    static final int HEADER_SIZE = 10;
    /**
     * 0x10000 + 20 = 65556, so MAX_BLOCK_SIZE is 65546, the data limit that Command and Response
     * check.
     */
    public static final int MAX_SIZE = 0x10000 + 2 * HEADER_SIZE;
    static final int MAX_BLOCK_SIZE = MAX_SIZE - HEADER_SIZE;

    public static final byte PROTOCOL_NUM_T0 = 0x00;
    public static final byte PROTOCOL_NUM_T1 = 0x01;

    public static final byte POWER_5V = 1;
    public static final byte POWER_1_8V = 3;
    public static final byte POWER_3V = 2;
    public static final byte POWER_AUTOMATIC = 0;

    public static final byte STATUS_FAILED = 0x40;
    public static final byte STATUS_EXTENSION = (byte) 0x80;

    ByteBuffer mBuffer;

    public ByteBuffer getBuffer() {
        return mBuffer;
    }

    /**
     * Moves mBuffer's position to 10 as a side effect, then returns a read-only view from there to
     * the limit, which covers only the data part.
     */
    public ByteBuffer getData() {
        ((Buffer) mBuffer).position(DATA_OFFSET);
        return mBuffer.slice().asReadOnlyBuffer();
    }

    public int getDataLength() {
        return mBuffer.getInt(DATA_LENGTH_OFFSET);
    }

    public byte getError() {
        return mBuffer.get(ERROR_OFFSET);
    }

    public byte getSequence() {
        return mBuffer.get(SEQUENCE_OFFSET);
    }

    public byte getSlot() {
        return mBuffer.get(SLOT_OFFSET);
    }

    public byte getStatus() {
        return mBuffer.get(STATUS_OFFSET);
    }
}
