/*
 * Builds and parses framed messages for the Bluetooth link. For an outgoing message, a Header is
 * filled from a pid, the command length and a packet number, and its CRC is computed over the
 * header and command. Header and command are then escaped into mData between FIRST_BYTE and
 * LAST_BYTE. On the incoming side, checkStartEnd cuts one frame from raw bytes. makeReplyMessage
 * then unescapes it, splits off the 16-byte header and the command, and checks them against the
 * command message they answer. CRC and ret checks are separate public calls.
 */
package ru.ralvitor.rtcore.bluetooth.device;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import ru.ralvitor.rtcore.bluetooth.device.exception.BadDataBtException;

/* package */ class Message {
    private static final byte SLASH_BYTE = 0x5C;
    private static final byte FIRST_BYTE = 0x3A;
    private static final byte LAST_BYTE = 0x0A;
    private static final byte DOLLAR_BYTE = 0x24;
    private static final byte FIRST_BYTE_IMAGE_WTF = 0x63;
    private static final byte LAST_BYTE_IMAGE_WTF = 0x6E;

    /**
     * Bytes that escape prefixes with SLASH_BYTE; each one costs one extra byte in the framed
     * packet.
     */
    private static final HashSet<Byte> sEscapeSymbols = new HashSet<>(
            Arrays.asList(FIRST_BYTE, LAST_BYTE, SLASH_BYTE, DOLLAR_BYTE));

    /**
     * Reads in by absolute index from 0 to its limit, so in's position is ignored. Output never
     * grows, because each slash pair collapses to one byte. On return, out's limit is set to the
     * number of bytes written.
     */
    private static void unescape(ByteBuffer in, ByteBuffer out) throws BadDataBtException {
        for (int i = 0; i < in.limit(); i++) {
            byte b = in.get(i);
            if (SLASH_BYTE == b) {
                if (++i == in.limit()) {
                    throw new BadDataBtException("Slash byte cannot be the last byte");
                }
                byte c = in.get(i);
                // The two image bytes stand in for the delimiters so that neither appears inside a
                // frame; any other escaped byte is copied as is.
                if (FIRST_BYTE_IMAGE_WTF == c) {
                    out.put(FIRST_BYTE);
                } else if (LAST_BYTE_IMAGE_WTF == c) {
                    out.put(LAST_BYTE);
                } else {
                    out.put(c);
                }
            } else {
                out.put(b);
            }
        }
        out.limit(out.position());
    }

    /**
     * Inverse of unescape. Each escape-set byte is preceded by SLASH_BYTE, and FIRST_BYTE and
     * LAST_BYTE are written as their image bytes, so the frame delimiters only appear at the frame
     * edges.
     */
    private static void escape(ByteBuffer in, ByteBuffer out) {
        for (int i = 0; i < in.limit(); i++) {
            byte b = in.get(i);
            if (sEscapeSymbols.contains(b)) {
                out.put(SLASH_BYTE);
            }
            if (FIRST_BYTE == b) {
                out.put(FIRST_BYTE_IMAGE_WTF);
            } else if (LAST_BYTE == b) {
                out.put(LAST_BYTE_IMAGE_WTF);
            } else {
                out.put(b);
            }
        }
    }

    /**
     * Returns a view of one frame, delimiters included, that shares content with packet.
     * endIndex is the first LAST_BYTE after a begin and beginIndex the last FIRST_BYTE before it. Bytes after
     * the frame go to leftOvers. Returns null and touches neither buffer when no full frame is
     * found. Example: begin 2, end 6, limit 10 gives a 5-byte frame, and bytes 7..9 go to
     * leftOvers.
     */
    public static ByteBuffer checkStartEnd(ByteBuffer packet, ByteBuffer leftOvers) {
        Integer beginIndex = null;
        Integer endIndex = null;
        for (int i = 0; i < packet.limit(); i++) {
            byte b = packet.get(i);
            if (FIRST_BYTE == b) {
                beginIndex = i;
            } else if (null != beginIndex && LAST_BYTE == b) {
                endIndex = i;
                break;
            }
        }
        if (null != beginIndex && null != endIndex) {
            int savePosition = packet.position();
            // A duplicate lets the frame be sliced from beginIndex without moving packet's own
            // position.
            ByteBuffer d = packet.duplicate();
            d.position(beginIndex);
            ByteBuffer res = d.slice();
            res.limit(endIndex - beginIndex + 1);
            // Moving packet past the frame makes the following slice hold exactly the trailing
            // bytes.
            packet.position(endIndex + 1);
            leftOvers.put(packet.slice());
            leftOvers.position(savePosition - endIndex - 1);
            return res;
        }
        return null;
    }

    /**
     * The buffer is sized exactly: 2 delimiters, plus header and command, plus one byte per
     * escape-set byte. Example: a 16-byte header with no such bytes and a 3-byte command holding
     * one LAST_BYTE gives 2+16+3+1 = 22.
     */
    private void makePacket() {
        int size = 2;
        size += mHeader.limit();
        size += mCommand.limit();
        byte[] header = mHeader.array();
        for (byte b : header) {
            if (sEscapeSymbols.contains(b)) {
                size++;
            }
        }
        byte[] command = mCommand.array();
        for (byte b : command) {
            if (sEscapeSymbols.contains(b)) {
                size++;
            }
        }
        mData = ByteBuffer.allocate(size);
        mData.put(FIRST_BYTE);
        escape(mHeader.getBuffer(), mData);
        escape(mCommand, mData);
        mData.put(LAST_BYTE);
    }

    private Message(ByteBuffer packet) throws BadDataBtException {
        // Packet length is enough, since unescaping never lengthens the data.
        mData = ByteBuffer.allocate(packet.limit());
        unescape(packet, mData);

        int size = mData.limit();
        // The minimum is the start byte, the 16-byte header and the end byte; anything shorter
        // cannot hold a header.
        if (size < 2 + 16) {
            throw new BadDataBtException("Packet is too short");
        }

        // 16-byte header follows the start byte
        byte[] headerBytes = new byte[16];
        mData.position(1);
        mData.get(headerBytes, 0, headerBytes.length);
        mHeader = new Header(headerBytes);
        // The command is what remains after the start byte, header and end byte. Example: 25
        // unescaped bytes give a 7-byte command copied from index 17.
        mCommand = ByteBuffer.allocate(size - 2 - 16);
        mCommand.put(mData.array(), 16 + 1, mCommand.limit());
    }

    private Message(Header.Pid pid, ByteBuffer command, short packetNumber) {
        mCommand = Objects.requireNonNull(command);
        mHeader = new Header();
        mHeader.setDataLength((short)mCommand.limit());
        mHeader.setPacketNumber(packetNumber);
        mHeader.setPid(pid);
        // The CRC is set only after data length, packet number and pid are in place, and
        // makePacket runs last so the frame carries the finished header.
        mHeader.setCrc32(Header.crc32(mHeader, command));
        makePacket();
    }

    /**
     * Checks version and consistency with the command message this replies to; the CRC is not
     * checked here, see checkCrc32.
     */
    public static Message makeReplyMessage(ByteBuffer packet, Message firstMessage) throws BadDataBtException {
        Message m = new Message(packet);
        m.checkConsistency(firstMessage);
        return m;
    }

    public static Message makeCommandMessage(Header.Pid pid, ByteBuffer command, short packetNumber) {
        return new Message(pid, command, packetNumber);
    }

    /**
     * Returns the internal buffer itself rewound to 0, not a copy, so writes through it change
     * this message.
     */
    public ByteBuffer getBuffer() {
        mData.position(0);
        return mData;
    }

    /**
     * Read-only view sharing content with the command, rewound because the constructors leave its
     * position at the end.
     */
    public ByteBuffer getCommand() {
        mCommand.position(0);
        return mCommand.asReadOnlyBuffer();
    }

    /**
     * The reply must be header version 1 and protocol version 1, and must echo the request's
     * packet number and pid. Its command length must also equal the header's data length.
     */
    private void checkConsistency(Message other) throws BadDataBtException {
        if (1 != mHeader.getVersion()) {
            throw new BadDataBtException("Wrong header version");
        }
        if (1 != mHeader.getProtocolVersion()) {
            throw new BadDataBtException("Wrong protocol version");
        }
        if (other.mHeader.getPacketNumber() != mHeader.getPacketNumber()) {
            throw new BadDataBtException("Wrong packet number");
        }
        if (other.getHeader().getPid() != mHeader.getPid()) {
            throw new BadDataBtException("Wrong pid");
        }
        if (mCommand.limit() != mHeader.getDataLength()) {
            throw new BadDataBtException("Wrong data length");
        }
    }

    public void checkCrc32() throws BadDataBtException {
        if (Header.crc32(mHeader, mCommand) != mHeader.getCrc32()) {
            throw new BadDataBtException("Crc32 doesn't match");
        }
    }

    /**
     * Only ZERO and WAIT_PACKET pass; any other ret value throws.
     */
    public void checkRet() throws BadDataBtException {
        if (Header.Pid.ZERO != mHeader.getRet() && Header.Pid.WAIT_PACKET != mHeader.getRet()) {
            throw new BadDataBtException("Ret is neither WAIT_PACKET nor ZERO");
        }
    }

    public boolean isWaitPacket() throws BadDataBtException {
            return Header.Pid.WAIT_PACKET == mHeader.getRet();
    }

    public Header getHeader() {
        return mHeader;
    }


    /**
     * Holds escaped framed bytes for a built message, but unescaped bytes, delimiters included,
     * for a parsed one.
     */
    private ByteBuffer mData;
    private final Header mHeader;
    private final ByteBuffer mCommand;
}
