/*
 * Extra S-block codes, each handed to the base interface as a signed Byte.
 */
package ru.ralvitor.rtcore.spi.tpdut1ex

import ru.ralvitor.rtcore.usb.ccid.tpdut1.ITpduT1

/**
 * Type of S-block.
 */
enum class SBlockTypeEx(val value: UByte) : ITpduT1.ISBlockType {
    CIP(0x04u),
    RELEASE(0x06u),
    SWR(0x0Fu);

    override fun getValue(): Byte = value.toByte()
}
