/*
 * Builds and parses T=1 blocks laid out as NAD, PCB, LEN, INF and a one-byte LRC. Each instance
 * keeps the INF bytes and a read-only view of the whole block. Every builder writes the prologue
 * and INF, appends the LRC from BitUtils.lrc, and hands both arrays to the constructor. The
 * constructor checks the length and the INF rules for the block type. parse checks the checksum
 * and the layout first, then calls the same constructor. The header getters read by absolute
 * index, so the ITpduT1 defaults decode the type from the stored PCB.
 */
package ru.ralvitor.rtcore.usb.ccid.tpdut1;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BitUtils;

class TpduT1Impl implements TpduT1 {

    private static final int PROLOGUE_LENGTH = 3; // NAD + PCB + LEN

    private final byte[] mInfo;

    private final ByteBuffer mRawTpdu;

    private TpduT1Impl(byte[] info, ByteBuffer rawTpdu) {
        mInfo = Objects.requireNonNull(info);
        // Builders and parse leave the position past the last byte, so it is reset. getRawTpdu
        // duplicates this view and hands callers a buffer that starts at NAD.
        mRawTpdu = rawTpdu.asReadOnlyBuffer();
        ((Buffer) mRawTpdu).position(0);
        // mRawTpdu must already be set here, because getType and getSBlockType read the PCB from
        // it.
        checkInformationLength(mInfo);
        if ((Type.R_BLOCK == getType()) && (info.length != 0)) {
            throw new IllegalArgumentException("R-block cannot contain information field");
        }
        if (Type.S_BLOCK == getType()) {
            // An unknown S-block code in the PCB fails inside getSBlockType with
            // IllegalStateException before the INF rules run.
            checkSBlockInformationLength(info, getSBlockType());
        }
    }

    public static List<TpduT1> buildIBlocks(byte[] data, ParametersT1 parameters) {
        List<TpduT1> result = new ArrayList<>();
        // Empty data still yields one chunk, so one I-block with an empty INF. Each chunk draws
        // its own sequence bit from the supplier. For 10 bytes with ifsc 4, the chunks are 4, 4
        // and 2 bytes, with more-data set on the first two.
        List<byte[]> infoChunks = ITpduT1.splitInfo(data, parameters.ifsc);
        for (int i = 0; i < infoChunks.size(); ++i) {
            byte[] chunk = infoChunks.get(i);
            boolean sequenceNumber = parameters.sequenceSupplier.getNextT1SequenceNumber();
            boolean hasMoreData = i != infoChunks.size() - 1;
            result.add(iBlock(chunk, sequenceNumber, hasMoreData));
        }
        return result;
    }

    public static TpduT1 buildRBlock(boolean sequenceNumber, RBlockType rBlockType) {
        // An R-block is always four bytes: NAD, PCB, LEN 0, then the LRC.
        final ByteBuffer rawTpdu = ByteBuffer.allocate(PROLOGUE_LENGTH + 1);
        rawTpdu.put(nad())
               .put(ITpduT1.pcbRBlock(sequenceNumber, rBlockType))
               .put((byte) 0);
        rawTpdu.put(BitUtils.lrc(rawTpdu));
        return new TpduT1Impl(new byte[0], rawTpdu);
    }

    public static TpduT1 buildSBlock(byte[] info, boolean response, SBlockType type) {
        // Checks the type's INF rule before allocating; the constructor repeats it from the PCB.
        checkSBlockInformationLength(info, type);
        final ByteBuffer rawTpdu = ByteBuffer.allocate(PROLOGUE_LENGTH + info.length + 1);
        rawTpdu.put(nad())
               .put(ITpduT1.pcbSBlock(response, type))
               .put((byte) info.length)
               .put(info);
        rawTpdu.put(BitUtils.lrc(rawTpdu));
        return new TpduT1Impl(info, rawTpdu);
    }

    private static void checkInformationLength(byte[] info) {
        if (info.length > MAX_INFORMATION_LENGTH) {
            throw new IllegalArgumentException("Data cannot fit into T1 block, data size: " + info.length);
        }
    }

    /**
     * RESYNCH and ABORT need an empty INF. IFS and WTX need exactly one byte that is neither 0x00
     * nor 0xFF.
     */
    private static void checkSBlockInformationLength(byte[] info, SBlockType type) {
        switch (type) {
            case RESYNCH:
            case ABORT:
                if (info.length != 0) {
                    throw new IllegalArgumentException(
                            "Info in S-block of type " + type + " shall be 0 byte long, but is: " +
                            info.length);
                }
                break;
            case IFS:
            case WTX:
                if (info.length != 1) {
                    throw new IllegalArgumentException(
                            "Info in S-block of type " + type + " shall be 1 byte long, but is: " +
                            info.length);
                }
                if ((info[0] == (byte)0x00) || (info[0] == (byte)0xFF)) {
                    throw new IllegalArgumentException("Reserved for future use value in info: " + info[0]);
                }
                break;
            default:
                throw new IllegalArgumentException("Unexpected S-block type: " + type);
        }
    }

    private static TpduT1 iBlock(byte[] data, boolean sequenceNumber, boolean hasMoreData) {
        checkInformationLength(data);
        // checkInformationLength caps data at 254, so the LEN cast below stays within one unsigned
        // byte.
        final ByteBuffer rawTpdu = ByteBuffer.allocate(PROLOGUE_LENGTH + data.length + 1);
        rawTpdu.put(nad())
               .put(ITpduT1.pcbIBlock(sequenceNumber, hasMoreData))
               .put((byte) data.length)
               .put(data);
        rawTpdu.put(BitUtils.lrc(rawTpdu));
        return new TpduT1Impl(data, rawTpdu);
    }

    private static byte nad() {
        return 0x00;
    }

    public static TpduT1 parse(ByteBuffer byteBuffer) {

        ByteBuffer rawTpdu = byteBuffer.duplicate();
        // The LEN, INF and LRC reads below throw BufferUnderflowException if the buffer ends
        // before them.
        if (rawTpdu.remaining() < PROLOGUE_LENGTH) {
            throw new IllegalArgumentException("Can not parse prologue fields");
        }

        // The LRC must reduce to zero over NAD through the trailing LRC byte, because the whole
        // remaining buffer is passed.
        if (BitUtils.lrc(rawTpdu) != (byte) 0) {
            throw new IllegalArgumentException("LRC is incorrect");
        }

        rawTpdu.get();  // Skip NAD
        rawTpdu.get();  // Skip PCB

        // The mask reads LEN as 0..255. 255 is refused below, and the constructor also refuses
        // 255.
        int length = rawTpdu.get() & 0xFF;

        if (0xFF == length) {
            throw new IllegalArgumentException("Reserved for future use value used in LEN field: " + length);
        }

        byte[] info = new byte[length];
        rawTpdu.get(info);
        rawTpdu.get(); // Skip LRC

        // The block must fill the buffer exactly. LEN 2 means six bytes in total, and any trailing
        // byte is rejected.
        if (rawTpdu.remaining() != 0) {
            throw new IllegalArgumentException("TPDU parsing error");
        }

        return new TpduT1Impl(info, rawTpdu);
    }

    @Override
    public byte[] getInfo() {
        return mInfo;
    }

    @Override
    public short getCrc() {
        throw new UnsupportedOperationException("CRC is not supported");
    }

    @Override
    public byte getLrc() {
        // The LRC is the last byte before the limit, which is the block's end for built and for
        // exactly sized parsed buffers.
        return mRawTpdu.get(mRawTpdu.limit() - 1);
    }

    @Override
    public byte getNad() {
        return mRawTpdu.get(NAD_OFFSET);
    }

    @Override
    public byte getPcb() {
        return mRawTpdu.get(PCB_OFFSET);
    }

    @Override
    public ByteBuffer getRawTpdu() {
        return mRawTpdu.duplicate();
    }

    @Override
    public SBlockType getSBlockType() {
        if (Type.S_BLOCK == getType()) {
            // The low five bits of the PCB select the S-block type, and bit 6 holds the response
            // flag.
            byte sBlockType = (byte) (getPcb() & PCB_S_BLOCK_VALUE_MASK);
            for (SBlockType type: SBlockType.values()) {
                if (type.getValue() == sBlockType) {
                    return type;
                }
            }
            throw new IllegalStateException("Unknown S-block type: " + sBlockType);
        } else {
            throw new IllegalStateException("Wrong block type: " + getType());
        }
    }
}
