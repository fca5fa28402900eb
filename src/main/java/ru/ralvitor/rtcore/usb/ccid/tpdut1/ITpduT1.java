package ru.ralvitor.rtcore.usb.ccid.tpdut1;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BitUtils;

/**
 * <p>Блок Transmission Protocol Data Unit (TPDU) протокола T=1: поля NAD, PCB, INF и контрольная
 * сумма. Тип блока {@link Type} определяется по полю PCB.</p>
 *
 * @see ITpduT1#splitInfo(byte[], int)
 */
public interface ITpduT1 {

    int LRC_LENGTH = 1;
    int CRC_LENGTH = 2;
    int NAD_OFFSET = 0;
    int PCB_OFFSET = NAD_OFFSET + 1;
    /**
     * The top two bits select the block type. getType treats every value other than 0x80 and 0xC0
     * as an I-block, including 0x40.
     */
    int PCB_BLOCK_TYPE_MASK = 0xC0;
    /**
     * The R-block code is read back through this mask, so the sequence bit set by pcbRBlock must
     * lie outside it, or byValue would find no match.
     */
    int PCB_R_BLOCK_VALUE_MASK = 0x2F;
    /**
     * The S-block code is read back through this mask, so the response bit set by pcbSBlock must
     * lie outside it.
     */
    int PCB_S_BLOCK_VALUE_MASK = 0x1F;

    enum Type {
        I_BLOCK, R_BLOCK, S_BLOCK
    }

    interface ISBlockType {
        byte getValue();
    }

    /**
     * <p>Используется для определения типа блока в PCB.
     * @see RBlockType
     * @see SBlockType
     */
    enum PcbMask {
        I_BLOCK((byte)0x00),
        R_BLOCK((byte)0x80),
        S_BLOCK((byte)0xC0);

        private final byte mValue;
        PcbMask(byte value) {
            mValue = value;
        }

        public byte getValue() {
            return mValue;
        }
    }

    /**
     * <p>Тип блока {@link Type#R_BLOCK}, закодированный в PCB.
     */
    enum RBlockType {
        ACKNOWLEDGEMENT(0), RC_PARITY_ERROR(1), OTHER_ERROR(2);

        private final byte mValue;
        RBlockType(int value) {
            mValue = (byte) value;
        }

        public byte getValue() {
            return mValue;
        }

        /**
         * Values not listed here go to the error helper; the null after it is reached only if that
         * helper returns.
         */
        public static RBlockType byValue(byte value) {
            for (RBlockType rBlockType: RBlockType.values()) {
                if (rBlockType.getValue() == value) {
                    return rBlockType;
                }
            }
            throw new IllegalStateException("Unknown R-block type: " + value);
        }
    }

    /**
     * <p>Определяет тип блока {@link Type#S_BLOCK} и то, какие значения принимает для него
     * {@code INF}.
     */
    enum SBlockType implements ISBlockType {
        RESYNCH(0), IFS(1), ABORT(2), WTX(3);

        private final byte mValue;
        SBlockType(int value) {
            mValue = (byte) value;
        }

        @Override
        public byte getValue() {
            return mValue;
        }
    }

    static byte pcbIBlock(boolean sequenceNumber, boolean hasMoreData) {
        byte pcb = PcbMask.I_BLOCK.getValue();
        // Compound assignment narrows the int from BitUtils back to byte. The I-block mask adds no
        // bits, so only these two flags mark the PCB.
        pcb |= BitUtils.bit(7, sequenceNumber);
        pcb |= BitUtils.bit(6, hasMoreData);
        return pcb;
    }

    static byte pcbRBlock(boolean sequenceNumber, RBlockType rBlockType) {
        byte pcb = PcbMask.R_BLOCK.getValue();
        pcb |= BitUtils.bit(5, sequenceNumber);
        // The code 0..2 goes into the low bits that getRBlockType reads through
        // PCB_R_BLOCK_VALUE_MASK.
        pcb |= rBlockType.getValue();
        return pcb;
    }

    static byte pcbSBlock(boolean bResponse, ISBlockType sBlockType) {
        byte pcb = PcbMask.S_BLOCK.getValue();
        pcb |= BitUtils.bit(6, bResponse);
        pcb |= sBlockType.getValue();
        return pcb;
    }

    /**
     * <p>Разбивает {@code info} на куски длиной не больше {@code size}. Пустые данные дают один
     * пустой кусок.
     *
     * @param info байты для разбиения
     * @param size размер чанка, на которые будет разбиваться информация
     */
    static List<byte[]> splitInfo(byte[] info, int size) {
        List<byte[]> infoChunks = new ArrayList<>();
        int chunkOffset = 0;
        // The do-while is what yields the single empty chunk. size must be positive: with zero and
        // non-empty info the offset never advances and the loop does not end. For example, 10
        // bytes with size 4 give chunks of 4, 4 and 2.
        do {
            int length = Math.min(info.length - chunkOffset, size);
            infoChunks.add(Arrays.copyOfRange(info, chunkOffset, chunkOffset + length));
            chunkOffset += length;
        } while (chunkOffset < info.length);
        return infoChunks;
    }

    /**
     * Данные поля INF блока
     */
    byte[] getInfo();

    /**
     * Не поддереживается в данный момент
     */
    short getCrc();

    /**
     * Контрольная сумма LRC блока
     */
    byte getLrc();

    /**
     * Адрес узла (NAD) блока
     */
    byte getNad();

    /**
     * Байт управления протоколом (PCB), по которому определяется тип блока {@link TpduT1}
     */
    byte getPcb();

    /**
     * Байты блока целиком
     */
    ByteBuffer getRawTpdu();

    ISBlockType getSBlockType();

    /**
     * Only an R-block carries an R-block code; any other type goes to the error helper.
     */
    default RBlockType getRBlockType() {
        if (Type.R_BLOCK == getType()) {
            return RBlockType.byValue((byte) (getPcb() & PCB_R_BLOCK_VALUE_MASK));
        } else {
            throw new IllegalStateException("Wrong block type: " + getType());
        }
    }

    default boolean getSequenceNumberBit() {
        switch (getType()) {
            case I_BLOCK:
                // I-blocks and R-blocks keep the sequence bit at different positions, matching
                // pcbIBlock and pcbRBlock. An S-block has no sequence bit.
                return (getPcb() & BitUtils.bit(7, true)) != 0;
            case R_BLOCK:
                return (getPcb() & BitUtils.bit(5, true)) != 0;
            default:
                throw new IllegalStateException("Sequence number bit is present only in I-block and R-block");
        }
    }

    default Type getType() {
        byte pcbBlockType = (byte) (getPcb() & PCB_BLOCK_TYPE_MASK);
        if (PcbMask.R_BLOCK.getValue() == pcbBlockType) {
            return Type.R_BLOCK;
        } else if (PcbMask.S_BLOCK.getValue() == pcbBlockType) {
            return Type.S_BLOCK;
        } else {
            return Type.I_BLOCK;
        }
    }

    /**
     * Bit 6 means "more data" in an I-block but "response" in an S-block, so the type check
     * decides how the bit is read.
     */
    default boolean hasMoreDataBit() {
        if (Type.I_BLOCK == getType()) {
            return (getPcb() & BitUtils.bit(6, true)) != 0;
        } else {
            throw new IllegalStateException("More data bit is present only in I-block");
        }
    }

    default boolean hasResponseBit() {
        if (Type.S_BLOCK == getType()) {
            return (getPcb() & BitUtils.bit(6, true)) != 0;
        } else {
            throw new IllegalStateException("Response bit is present only in S-block");
        }
    }

}
