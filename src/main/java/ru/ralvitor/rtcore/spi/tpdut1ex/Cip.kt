package ru.ralvitor.rtcore.spi.tpdut1ex

import java.nio.ByteBuffer

class Cip private constructor(
    val protocolVersion: Int, val issuerId: ByteArray, val physicalLayerId: Int,
    val physicalLayerParams: PhysicalLayerParameters, val dataLayerParams: DataLinkLayerParameters,
    val historicalBytes: ByteArray
) {
    override fun toString(): String {
        return "${Cip::class.simpleName}(protocolVersion=$protocolVersion, issuerId=" +
            (if (issuerId.isEmpty()) "<none>" else issuerId.joinToString(" ") { "%02X".format(it) }) +
            ", physicalLayerId=$physicalLayerId, ${System.lineSeparator()}" +
            "physicalLayerParams=$physicalLayerParams, ${System.lineSeparator()}" +
            "dataLayerParams=$dataLayerParams, ${System.lineSeparator()}" +
            "historicalBytes=" +
            (if (historicalBytes.isEmpty()) "<none>" else historicalBytes.joinToString(" ") { "%02X".format(it) }) +
            ")"
    }

    companion object {
        fun parse(buffer: ByteBuffer): Cip {
            // The read-only view has its own position, so the argument is left unchanged. Input
            // that is too short ends in a BufferUnderflowException from the first read that runs
            // past the limit.
            val cip = buffer.asReadOnlyBuffer()

            // This counts every remaining byte. For example, 65 remaining bytes fail here with
            // IllegalArgumentException before anything is read.
            require(cip.remaining() <= MAX_CIP_SIZE) {
                "CIP cannot be greater than $MAX_CIP_SIZE, got ${cip.remaining()}"
            }

            // Masking with 0xFF turns the signed byte into 0..255, so 0x81 becomes 129 rather than
            // -127.
            val protocolVersion = cip.get().toInt() and 0xFF
            val issuerId = cip.getLengthPrecededByteArray()

            require(issuerId.size in ISSUER_ID_LENGTHS) {
                "Issuer ID size is ${issuerId.size}, but can be ${ISSUER_ID_LENGTHS.joinToString(", ")}"
            }

            val physicalLayerId = cip.get().toInt() and 0xFF
            require(physicalLayerId == SPI_PHYSICAL_LAYER_ID) {
                "Only SPI can be the Physical Layer, got layer ID: $physicalLayerId"
            }

            // sliceSkipLengthPreceded moves the position past the whole sub-block, so the
            // data-link block and then the historical bytes are read from the correct offsets.
            // These calls must stay in this order.
            val physicalLayerParameters = PhysicalLayerParameters.parse(cip.sliceSkipLengthPreceded())
            val dataLinkLayerParameters = DataLinkLayerParameters.parse(cip.sliceSkipLengthPreceded())
            val historicalBytes = cip.getLengthPrecededByteArray()

            require(historicalBytes.size <= HISTORICAL_BYTES_MAX_LENGTH) {
                "Historical bytes cannot be longer than $HISTORICAL_BYTES_MAX_LENGTH, got ${historicalBytes.size}"
            }

            return Cip(protocolVersion, issuerId, physicalLayerId, physicalLayerParameters, dataLinkLayerParameters,
                historicalBytes)
        }
    }

    /**
     * Decoded from exactly 12 bytes: 1 + 1 + 2 + 1 + 1 + 2 + 2 + 2, in constructor order. Any
     * bytes after them in the slice are ignored.
     */
    class PhysicalLayerParameters private constructor(
        val configuration: Byte,
        val pwtMillis: Int, val mcfKHz: Int, val pstMillis: Int,
        val mpotMultiplier: Int, val segtMicros: Int, val seal: Int, val wutMicros: Int
    ) {
        override fun toString(): String {
            return "${PhysicalLayerParameters::class.simpleName}(configuration=$configuration, " +
                "pwtMillis=$pwtMillis, mcfKHz=$mcfKHz, pstMillis=$pstMillis, " +
                "mpotMultiplier=$mpotMultiplier, segtMicros=$segtMicros, seal=$seal, wutMicros=$wutMicros)"
        }

        companion object {
            /**
             * Each two-byte field is masked with 0xFFFF, so a raw short of -1 (FFFF) is stored as
             * 65535.
             */
            fun parse(buffer: ByteBuffer): PhysicalLayerParameters {
                val parameters = buffer.asReadOnlyBuffer()
                return PhysicalLayerParameters(
                    configuration = parameters.get(),
                    pwtMillis = parameters.get().toInt() and 0xFF,
                    mcfKHz = parameters.getShort().toInt() and 0xFFFF,
                    pstMillis = parameters.get().toInt() and 0xFF,
                    mpotMultiplier = parameters.get().toInt() and 0xFF,
                    segtMicros = parameters.getShort().toInt() and 0xFFFF,
                    seal = parameters.getShort().toInt() and 0xFFFF,
                    wutMicros = parameters.getShort().toInt() and 0xFFFF
                )
            }
        }
    }

    class DataLinkLayerParameters private constructor(val bwtMillis: Int, val ifsc: Int) {
        override fun toString(): String {
            return "${DataLinkLayerParameters::class.simpleName}(bwtMillis=$bwtMillis, ifsc=$ifsc)"
        }

        companion object {
            /**
             * Reads two big-endian unsigned shorts, 4 bytes in all, from a read-only view of the
             * slice.
             */
            fun parse(buffer: ByteBuffer): DataLinkLayerParameters {
                val parameters = buffer.asReadOnlyBuffer()
                return DataLinkLayerParameters(
                    bwtMillis = parameters.getShort().toInt() and 0xFFFF,
                    ifsc = parameters.getShort().toInt() and 0xFFFF
                )
            }
        }
    }
}
