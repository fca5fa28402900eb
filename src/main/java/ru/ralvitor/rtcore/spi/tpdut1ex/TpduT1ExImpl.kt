/*
 * Builds, parses and reads T=1 blocks laid out as NAD, PCB, a two-byte big-endian length, the
 * information field and a trailing CRC16. The companion factories fill a buffer of info size plus
 * 6 bytes and seal it with putCrc16. parse verifies the CRC with checkCrc16 before it reads the
 * length and the info. Both paths end in the private constructor, which keeps the info array and a
 * read-only view of the buffer, and rechecks info length for response S-blocks. Header getters
 * read fixed absolute offsets of that view.
 */
package ru.ralvitor.rtcore.spi.tpdut1ex

import java.nio.ByteBuffer
import kotlin.experimental.and

import ru.ralvitor.rtcore.usb.ccid.tpdut1.ITpduT1
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ITpduT1.ISBlockType
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ITpduT1.SBlockType
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ParametersT1

import unnamed.Crc16
import unnamed.toHexString as bufferToString
import unnamed.reportInfoLength
import unnamed.throwUnknownType

/**
 * This class works at the SPI level, having a NAD byte at the beginning of each block.
 */
class TpduT1ExImpl private constructor(private val info: ByteArray, buffer: ByteBuffer) : TpduT1Ex {
    companion object {
        private fun iBlock(info: ByteArray, sequenceNumber: Boolean, hasMoreData: Boolean): TpduT1Ex {
            // 4089 equals MAX_INFORMATION_LENGTH, so a full block is at most 0xFFF bytes and the
            // length fits in toShort without turning negative.
            require(info.size <= 4089) { "Data cannot fit into T1Ex block, data size: ${info.size}" }

            // The six extra bytes are NAD, PCB, two length bytes and two CRC bytes. After these
            // puts the position sits exactly two bytes before the limit, which is where putCrc16
            // writes.
            val buffer = ByteBuffer.allocate(info.size + 6)
                .put(nad())
                .put(ITpduT1.pcbIBlock(sequenceNumber, hasMoreData))
                .putShort(info.size.toShort())
                .put(info)

            return TpduT1ExImpl(info, buffer.putCrc16())
        }

        private fun nad() = 0x21.toByte()

        fun buildIBlocks(info: ByteArray, parametersT1: ParametersT1): List<TpduT1Ex> {
            val infoSplit = ITpduT1.splitInfo(info, parametersT1.ifsc)
            val tpdus = ArrayList<TpduT1Ex>()

            // Each chunk takes the supplier's next sequence number. The more-data flag is set on
            // every chunk except the last, so three chunks get true, true, false.
            infoSplit.forEachIndexed { index, subInfo ->
                tpdus.add(iBlock(subInfo, parametersT1.sequenceSupplier.nextT1SequenceNumber,
                    index != infoSplit.size - 1))
            }

            return tpdus
        }

        fun buildRBlock(expectedIBlockSequenceNumber: Boolean, type: ITpduT1.RBlockType): TpduT1Ex {
            // An R-block has no info: 4 header bytes with length 0, then 2 CRC bytes.
            val buffer = ByteBuffer.allocate(6)
                .put(nad())
                .put(ITpduT1.pcbRBlock(expectedIBlockSequenceNumber, type))
                .putShort(0)

            return TpduT1ExImpl(byteArrayOf(), buffer.putCrc16())
        }

        fun buildSBlock(info: ByteArray, responseBit: Boolean, type: ITpduT1.ISBlockType): TpduT1Ex {
            // Checked before allocation, for both request and response blocks.
            type.checkInformationLength(info, responseBit)

            val buffer = ByteBuffer.allocate(info.size + 6)
                .put(nad())
                .put(ITpduT1.pcbSBlock(responseBit, type))
                .putShort(info.size.toShort())
                .put(info)

            return TpduT1ExImpl(info, buffer.putCrc16())
        }

        fun parse(tpdu: ByteBuffer): TpduT1Ex {
            val tpduBuffer = tpdu.asReadOnlyBuffer()

            // Six is the size of an empty block: 4 header bytes plus 2 CRC bytes.
            require(tpduBuffer.remaining() >= 6) { "Minimum TPDU length is 6, but has ${tpduBuffer.remaining()}" }
            // The whole block is verified before any header field is trusted.
            tpduBuffer.checkCrc16()

            // The absolute position skips NAD and PCB, wherever the CRC computation left the
            // position.
            tpduBuffer.position(2)
            val length = tpduBuffer.getShort().toInt() and 0xFFFF
            require(length <= 4089) { "Length cannot be greater than 4089: $length" }

            // What follows the length must be exactly info plus CRC. For example, a 10-byte block
            // with length 4 leaves 6 = 4 + 2. Extra or missing bytes fail with
            // IllegalStateException.
            check(tpduBuffer.remaining() == length + 2) { "TPDU parsing error" }

            val info = ByteArray(length)
            tpduBuffer.get(info)

            // The buffer's position now sits at the CRC. The getters use absolute indexes, so that
            // position does not affect them.
            return TpduT1ExImpl(info, tpduBuffer)
        }
    }

    /**
     * Read-only buffer of T=1 block
     */
    private val rawTpdu = buffer.asReadOnlyBuffer()

    /**
     * This block must stay below rawTpdu, because pcb reads rawTpdu and Kotlin runs initializers
     * in declaration order. Only response S-blocks are checked here: requests built through
     * buildSBlock were already checked, and parsed requests are not.
     */
    init {
        val responseBit = pcb.and(0x20) != 0.toByte()
        if (type == ITpduT1.Type.S_BLOCK && responseBit) {
            sBlockType.checkInformationLength(info, responseBit)
        }
    }

    override fun getInfo(): ByteArray = info

    /**
     * A duplicate shares the content but has its own position and limit, so callers cannot move
     * this block's view.
     */
    override fun getRawTpdu(): ByteBuffer = rawTpdu.duplicate()

    override fun getNad(): Byte = rawTpdu[0]

    override fun getPcb(): Byte = rawTpdu[1]

    /**
     * Blocks here carry only a CRC16 epilogue.
     */
    override fun getLrc(): Nothing = throw UnsupportedOperationException("LRC is not supported")

    /**
     * The CRC is the last two bytes before the limit, read big-endian.
     */
    override fun getCrc(): Short = rawTpdu.getShort(rawTpdu.limit() - 2)

    override fun getSBlockType(): ITpduT1.ISBlockType {
        check(type == ITpduT1.Type.S_BLOCK) { "Wrong block type: $type" }

        // The low five bits of the PCB select the type, and the base enum is searched before
        // SBlockTypeEx. For example, PCB 0xE4 gives 0x04, which resolves to CIP unless a base type
        // uses that code. No match gives IllegalStateException.
        val blockType = pcb.and(0x1F)
        return ITpduT1.SBlockType.values().firstOrNull { it.value == blockType }
            ?: SBlockTypeEx.values().firstOrNull { it.value == blockType.toUByte() }
            ?: error("Unknown S-block type: $blockType")
    }
}

/**
 * Prologue part:
 * +-----+-----+----------+---------+
 * | NAD | PCB | LEN[high | LEN[low |
 * +-----+-----+----------+---------+
 */
const val PROLOGUE_LENGTH = 4

const val MAX_INFORMATION_LENGTH = 0xFFF - PROLOGUE_LENGTH - 2 // 4095 - 4 (Prologue) - 2 (CRC16)

private const val DEFAULT_NAD: Byte = 0x21

private const val PCB_RESPONSE_BIT_MASK: Byte = 0x20

private const val MAX_CIP_RESPONSE_LENGTH = 64

/**
 * Reads the stored CRC from the last two bytes, narrows the limit so the checksum leaves them out,
 * then restores the limit. A mismatch throws IllegalStateException with both values and the whole
 * buffer in hex.
 */
internal fun ByteBuffer.checkCrc16() {
    val expectedCrc16 = getShort(limit() - 2)
    limit(limit() - 2)
    val calculatedCrc16 = Crc16.crc16(this)
    limit(limit() + 2)

    check(expectedCrc16 == calculatedCrc16) {
        "Original CRC16 ${ByteBuffer.allocate(2)
            .putShort(expectedCrc16)
            .bufferToString()} is not equal to calculated ${ByteBuffer.allocate(2)
            .putShort(calculatedCrc16)
            .bufferToString()}, buffer: ${this.bufferToString()}"
    }
}

/**
 * Calculates CRC16 over this buffer without its last 2 bytes and puts it into the buffer.
 *
 * @throws IllegalStateException if no space is left
 */
fun ByteBuffer.putCrc16(): ByteBuffer {
    // The caller must have written everything except the CRC, so the final putShort lands on the
    // last two bytes.
    check(limit() - position() >= 2) {
        "No space to put CRC16: position ${position()} with limit ${limit()}"
    }
    // Lowering the limit keeps the empty CRC slot out of the checksum. The limit is restored
    // before the write.
    limit(limit() - 2)
    val crc16 = Crc16.crc16(this)
    limit(limit() + 2)
    return putShort(crc16)
}

@Suppress("ComplexMethod")
internal fun ISBlockType.checkInformationLength(info: ByteArray, responseBit: Boolean) {
    // Base S-block types and the extended types are checked separately, and any other
    // implementation goes to throwUnknownType. A value not named in a branch passes without a
    // check.
    when (this) {
        is SBlockType -> when (this) {
            // Length shall be 0
            SBlockType.RESYNCH, SBlockType.ABORT -> if (info.isNotEmpty()) {
                reportInfoLength(StringBuilder("Info in S-block of type ").append(this), info.size,
                    " shall be 0 byte long, but is: ")
            }
            // Length shall be 1
            SBlockType.WTX -> if (info.size != 1) {
                reportInfoLength(StringBuilder("Info in S-block of type ").append(this), info.size,
                    " shall be 1 byte long, but is: ")
            }
            // Length shall be 1 or 2
            SBlockType.IFS -> if (info.size != 1 && info.size != 2) {
                reportInfoLength(StringBuilder("Info in S-block of type ").append(this), info.size,
                    " shall be 1 or 2 byte long, but is: ")
            }
        }
        is SBlockTypeEx -> when(this) {
            // These blocks shall have 0 length
            SBlockTypeEx.RELEASE, SBlockTypeEx.SWR -> if (info.isNotEmpty()) {
                reportInfoLength(StringBuilder("Info in S-block of type ").append(this), info.size,
                    " shall be 0 byte long, but is: ")
            }
            // For request these blocks shall have 0 length, for response - [1; 64]
            SBlockTypeEx.CIP -> if (responseBit) {
                if (info.isEmpty() || info.size.toUInt() > MAX_CIP_RESPONSE_LENGTH.toUInt()) {
                    reportInfoLength(StringBuilder("Info in S-block of type ").append(this), info.size,
                        " response shall be up to $MAX_CIP_RESPONSE_LENGTH byte long and not empty, but is: ")
                }
            } else if (info.isNotEmpty()) {
                reportInfoLength(StringBuilder("Info in S-block of type ").append(this), info.size,
                    " request shall be 0 byte long, but is: ")
            }
        }
        else -> throwUnknownType(this, "Unknown S-block type: ")
    }
}
