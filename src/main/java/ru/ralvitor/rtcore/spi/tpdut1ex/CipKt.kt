/*
 * Defines limits for CIP parsing and two ByteBuffer helpers. Both read a one-byte unsigned length,
 * then either copy that many bytes or return a slice that starts after the length byte, runs to
 * the buffer's limit, and is skipped past.
 */
@file:JvmName("CipKt")

package ru.ralvitor.rtcore.spi.tpdut1ex

import java.nio.ByteBuffer

const val MAX_CIP_SIZE = 64

val ISSUER_ID_LENGTHS = intArrayOf(3, 4)

const val HISTORICAL_BYTES_MAX_LENGTH = 32

const val SPI_PHYSICAL_LAYER_ID = 1

const val I2C_PHYSICAL_LAYER_ID = 2

internal fun ByteBuffer.getLengthPrecededByteArray(): ByteArray {
    val lengthPrecededByteArray = ByteArray(get().toInt() and 0xFF)
    get(lengthPrecededByteArray)
    return lengthPrecededByteArray
}

internal fun ByteBuffer.sliceSkipLengthPreceded(): ByteBuffer {
    val length = get().toInt() and 0xFF
    val slice = slice()
    position(position() + length)
    return slice
}
