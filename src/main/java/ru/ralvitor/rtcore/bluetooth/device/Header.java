/*
 * Holds the fixed 16-byte little-endian header that starts each frame and computes the frame
 * checksum. The layout is one length byte, header-version and protocol-version bytes, a pid byte,
 * a four-byte CRC, a two-byte packet number, a two-byte data length, a return-code byte and three
 * reserved bytes. Outgoing headers start from the default constructor with length and versions
 * filled in, while received ones are copied from raw bytes. Pid maps the pid and return-code bytes
 * to named values and rejects any other value.
 */
package ru.ralvitor.rtcore.bluetooth.device;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ru.ralvitor.rtcore.bluetooth.device.exception.BadDataBtException;

class Header {
    static final byte PROTOCOL_VERSION = 1;
    static final byte HEADER_VERSION = 1;
    static final byte HEADER_SIZE = 16;
    private static final int LENGTH_OFFSET = 0;
    private static final int VERSION_OFFSET = 1;
    private static final int PROTOCOL_VERSION_OFFSET = 2;
    private static final int PID_OFFSET = 3;
    private static final int CRC32_OFFSET = 4;
    private static final int PACKET_NUMBER_OFFSET = 8;
    private static final int DATA_LENGTH_OFFSET = 10;
    private static final int RET_OFFSET = 12;
    private static final int RESERVED_OFFSET = 13;
    private final ByteBuffer mBuffer;

    public Header() {
        mBuffer = ByteBuffer.allocate(HEADER_SIZE);
        mBuffer.order(ByteOrder.LITTLE_ENDIAN);

        mBuffer.put(LENGTH_OFFSET, HEADER_SIZE);
        mBuffer.put(VERSION_OFFSET, HEADER_VERSION);
        mBuffer.put(PROTOCOL_VERSION_OFFSET, PROTOCOL_VERSION);
    }

    /**
     * Copies data into the start of the header; shorter input leaves the remaining fields zero,
     * and more than 16 bytes throws BufferOverflowException.
     */
    public Header(byte[] data) {
        mBuffer = ByteBuffer.allocate(HEADER_SIZE);
        mBuffer.order(ByteOrder.LITTLE_ENDIAN);
        mBuffer.put(data);
    }

    /**
     * Each byte is processed from its most significant bit. When the register's top bit is set,
     * the register is XORed with the constant before shifting left, and the data bit then enters
     * as the new low bit. Shifting c left brings bits 6 to 0 into the 0x80 test in turn, so the
     * sign extension of negative bytes never matters.
     */
    private static int crc32(int crc, byte[] data, int size) {
        int ace = 0xdebb20e3;

        for (int i = 0; i != size; ++i) {
            int c = data[i];
            for (int j = 0; j != 8; ++j) {
                if ((crc & 0x80000000) == 0x80000000) {
                    crc = crc ^ ace;
                }
                crc = crc << 1;
                if ((c & 0x80) == 0x80) {
                    crc += 1;
                }
                c = c << 1;
            }
        }

        return crc;
    }

    /**
     * Returns the backing array itself, so writes to it change this header.
     */
    public byte[] array() {
        return mBuffer.array();
    }

    public ByteBuffer getBuffer() {
        // A read-only view with its own position and limit, so readers cannot change the header
        // through it.
        return mBuffer.asReadOnlyBuffer();
    }

    public int getCrc32() {
        return mBuffer.getInt(CRC32_OFFSET);
    }

    public short getDataLength() {
        return mBuffer.getShort(DATA_LENGTH_OFFSET);
    }

    public short getPacketNumber() {
        return mBuffer.getShort(PACKET_NUMBER_OFFSET);
    }

    public Pid getPid() throws BadDataBtException {
        byte b = mBuffer.get(PID_OFFSET);
        return Pid.fromValue(b);
    }

    public byte getProtocolVersion() {
        return mBuffer.get(PROTOCOL_VERSION_OFFSET);
    }

    public Pid getRet() throws BadDataBtException {
        // The return-code byte is decoded with the same Pid values, so an unknown code raises
        // BadDataBtException.
        return Pid.fromValue(mBuffer.get(RET_OFFSET));
    }

    public byte getVersion() {
        return mBuffer.get(VERSION_OFFSET);
    }

    public int limit() {
        return mBuffer.limit();
    }

    public void setCrc32(int crc) {
        mBuffer.putInt(CRC32_OFFSET, crc);
    }

    public void setDataLength(short length) {
        mBuffer.putShort(DATA_LENGTH_OFFSET, length);
    }

    public void setPacketNumber(short number) {
        mBuffer.putShort(PACKET_NUMBER_OFFSET, number);
    }

    public void setPid(Pid pid) {
        mBuffer.put(PID_OFFSET, pid.getValue());
    }

    public void setRet(Pid pid) {
        mBuffer.put(RET_OFFSET, pid.getValue());
    }

    /**
     * The stored CRC is zeroed while hashing, so the checksum covers the header as if its CRC
     * field were empty, and the old value is then restored. The payload must be array-backed, and
     * its content is taken from index 0 up to limit whatever its position.
     */
    public static int crc32(Header header, ByteBuffer buffer) {
        int oldCrc32 = header.getCrc32();
        header.setCrc32(0);

        int crc = crc32(0, header.mBuffer.array(), header.mBuffer.limit());
        crc = crc32(crc, buffer.array(), buffer.limit());
        header.setCrc32(oldCrc32);
        return crc;
    }

    public enum Pid {
        SYNCHRONIZE_COMMAND((byte) 0x1),
        TRANSMIT_COMMAND((byte) 0x2),
        WAIT_PACKET((byte) 0xc),
        ZERO((byte) 0x0);

        private final byte mValue;

        Pid(byte value) {
            mValue = value;
        }

        public static Pid fromValue(byte value) throws BadDataBtException {
            // A linear search over the four constants; the error message shows the byte as signed,
            // so 0xFF appears as -1.
            for (Pid pid : values()) {
                if (pid.getValue() == value) {
                    return pid;
                }
            }
            throw new BadDataBtException("Unexpected pid value: " + value);
        }

        public byte getValue() {
            return mValue;
        }
    }
}
