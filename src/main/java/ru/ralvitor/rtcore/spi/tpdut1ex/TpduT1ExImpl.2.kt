package ru.ralvitor.rtcore.spi.tpdut1ex

import java.nio.ByteBuffer

import ru.ralvitor.rtcore.usb.ccid.tpdut1.ITpduT1.ISBlockType
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ITpduT1.SBlockType

import unnamed.Crc16
import unnamed.bufferToString
import unnamed.reportInfoLength
import unnamed.throwUnknownType

/**
 * Prologue part:
 * +-----+-----+----------+---------+
 * | NAD | PCB | LEN[high | LEN[low |
 * +-----+-----+----------+---------+
 */
const val PROLOGUE_LENGTH = 4

/**
 * Info is at most 4089 bytes, so the prologue, info and CRC16 together fit in 0xFFF bytes.
 */
const val MAX_INFORMATION_LENGTH = 0xFFF - PROLOGUE_LENGTH - 2 // 4095 - 4 (Prologue) - 2 (CRC16)

private const val DEFAULT_NAD: Byte = 0x21

private const val PCB_RESPONSE_BIT_MASK: Byte = 0x20

private const val MAX_CIP_RESPONSE_LENGTH = 64

/**
 * The last 2 bytes before the limit are the stored CRC16, compared with one computed over the
 * bytes before them; a mismatch throws IllegalStateException.
 */
internal fun ByteBuffer.checkCrc16() {
    val expectedCrc16 = getShort(limit() - 2)
    // Narrowing the limit keeps the stored CRC out of the calculation; it is then restored so the
    // caller still sees the whole block.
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
    check(limit() - position() >= 2) {
        "No space to put CRC16: position ${position()} with limit ${limit()}"
    }
    // The CRC is computed with the last 2 bytes excluded, then written at the current position.
    limit(limit() - 2)
    val crc16 = Crc16.crc16(this)
    limit(limit() + 2)
    return putShort(crc16)
}

@Suppress("ComplexMethod")
internal fun ISBlockType.checkInformationLength(info: ByteArray, responseBit: Boolean) {
    // Any other ISBlockType implementation goes to throwUnknownType; responseBit only matters for
    // CIP.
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
                // A 64-byte CIP response passes; 0 or 65 bytes are reported.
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
