/*
 * Public entry point for SPI T=1 blocks. The companion's factories and parse forward to
 * TpduT1ExImpl: an Apdu is turned into its bytes for I-blocks, the R-block arguments are passed in
 * swapped order, and S-blocks default to empty request blocks.
 */
package ru.ralvitor.rtcore.spi.tpdut1ex

import java.nio.ByteBuffer
import ru.ralvitor.rtcore.reader.card.Apdu
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ITpduT1
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ParametersT1

interface TpduT1Ex : ITpduT1 {

    companion object {
        const val IFSD = 512
        const val DEFAULT_IFSC = 8

        fun buildIBlocks(apdu: Apdu, parametersT1: ParametersT1): List<TpduT1Ex> {
            return TpduT1ExImpl.buildIBlocks(apdu.asBytes(), parametersT1)
        }

        fun buildRBlock(type: ITpduT1.RBlockType, expectedIBlockSequenceNumber: Boolean): TpduT1Ex {
            return TpduT1ExImpl.buildRBlock(expectedIBlockSequenceNumber, type)
        }

        fun buildSBlock(
            type: ITpduT1.ISBlockType, info: ByteArray = byteArrayOf(),
            responseBit: Boolean = false
        ): TpduT1Ex {
            return TpduT1ExImpl.buildSBlock(info, responseBit, type)
        }

        fun parse(tpdu: ByteBuffer): TpduT1Ex {
            return TpduT1ExImpl.parse(tpdu)
        }
    }
}
