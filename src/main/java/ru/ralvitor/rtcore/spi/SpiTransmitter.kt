/*
 * Sends APDUs to the card as T=1-style blocks over an SPI transport. Each APDU is split into
 * I-blocks, and the card's replies are answered until its response is complete. The constructor
 * first exchanges RESYNCH and an IFS request, so every instance starts from fresh sequence bits.
 * processBlock handles I-, R- and S-block replies and recurses for chaining and retransmission,
 * while sendReceiveErrorFree retries a failed exchange by sending R-blocks. The host and card
 * sequence bits and the one-shot wait multiplier are fields shared by all these calls.
 */
package ru.ralvitor.rtcore.spi

import android.util.Log

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.nio.ByteBuffer

import ru.ralvitor.rtcore.reader.PhysicalReader
import ru.ralvitor.rtcore.reader.card.Apdu
import ru.ralvitor.rtcore.spi.device.SpiPhysicalTransport
import ru.ralvitor.rtcore.spi.tpdut1ex.Cip
import ru.ralvitor.rtcore.spi.tpdut1ex.SBlockTypeEx
import ru.ralvitor.rtcore.spi.tpdut1ex.TpduT1Ex
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ITpduT1
import ru.ralvitor.rtcore.usb.ccid.tpdut1.ParametersT1

import unnamed.LogConfig as LogHelper
import unnamed.rethrowSpiSendReceiveException
import unnamed.toHexString

class SpiTransmitter(private val spiTransport: SpiPhysicalTransport, ifsc: Int) :
    PhysicalReader.Transmitter, Closeable {
    /**
     * Holds a lambda, not a value, so every read of the host sequence bit made while building
     * blocks goes through the toggling getter below.
     */
    private var parametersT1 = ParametersT1({ t1HostSequenceNumber }, ifsc)
    /**
     * Each read returns the current bit and then flips the field, so successive reads give false,
     * true, false.
     */
    private var t1HostSequenceNumber = false
        get() {
            val oldT1SequenceNumber = field
            field = !field
            return oldT1SequenceNumber
        }
    /**
     * Bit that the card's next I-block must carry; it is also sent as N(R) in ACK and error
     * R-blocks.
     */
    private var t1CardNextSequenceNumber = false
    /**
     * One-shot value: a read returns it and resets the field to 1, so a WTX value of 3 stretches
     * only the next sendReceive.
     */
    private var bwtMultiplier = 1
        get() {
            val resultMultiplier = field
            field = 1

            return resultMultiplier
        }

    /**
     * RESYNCH goes first so that both sides' sequence bits start from false; neither exchange is
     * retried.
     */
    init {
        resetSequenceNumberForCard()
        negotiateIfsd()
    }

    override fun close() {}

    fun readCip(): Cip {
        val resultBlock = transmitSBlock(TpduT1Ex.buildSBlock(SBlockTypeEx.CIP))
        if (resultBlock.sBlockType != SBlockTypeEx.CIP) {
            throw UnsupportedOperationException("Wrong S-block type: ${resultBlock.sBlockType}")
        }
        check(resultBlock.hasResponseBit()) {
            "S-block does not contain response bit"
        }
        val cipBuf = ByteBuffer.wrap(resultBlock.info)
        return parseCip(cipBuf)
    }

    private fun negotiateIfsd() {
        val newIfsd = 512
        // ByteBuffer is big-endian, so 512 becomes the bytes 0x02, 0x00; the card must echo
        // exactly these bytes.
        val ifsdBytes = ByteBuffer.allocate(2).putShort(newIfsd.toShort()).array()
        val ifsdResponse = transmitSBlock(TpduT1Ex.buildSBlock(ITpduT1.SBlockType.IFS, ifsdBytes))
        check(ifsdResponse.info.contentEquals(ifsdBytes)) {
            "IFSD was not negotiated"
        }
    }
    /**
     * processBlock appends the card's data for each I-block, so chained responses end up
     * concatenated in result.
     */
    override fun transmit(apdu: Apdu): ByteBuffer {
        var blocks = TpduT1Ex.buildIBlocks(apdu, parametersT1)
        val result = ByteArrayOutputStream()

        for (block in blocks) {
            processBlock(block, result)
        }

        return ByteBuffer.wrap(result.toByteArray())
    }

    /**
     * Sends one block and handles the reply. It recurses to acknowledge chained I-blocks, to
     * resend after an error R-block and to answer S-block requests.
     */
    private fun processBlock(block: TpduT1Ex, response: ByteArrayOutputStream) {
        val result = sendReceiveErrorFree(block)
        when (result.type) {
            ITpduT1.Type.I_BLOCK -> {
                response.write(result.info)
                t1CardNextSequenceNumber = !result.sequenceNumberBit
                // The card is chaining: an ACK R-block carrying the expected bit asks for the next
                // part, which the recursive call appends.
                if (result.hasMoreDataBit()) {
                    processBlock(
                        TpduT1Ex.buildRBlock(
                            ITpduT1.RBlockType.ACKNOWLEDGEMENT,
                            t1CardNextSequenceNumber
                        ), response
                    )
                }
            }
            ITpduT1.Type.R_BLOCK -> {
                val rBlockType = result.rBlockType
                // A differing bit means the card accepted the block (for example, I(0) sent and
                // R(1) ACK received), so transmit moves on; an equal bit asks for the same block
                // again.
                if (result.sequenceNumberBit != block.sequenceNumberBit) {
                    if (rBlockType == ITpduT1.RBlockType.ACKNOWLEDGEMENT) {
                        return
                    }
                    throw UnsupportedOperationException("Received error-free R-block with unexpected type $rBlockType")
                } else {
                    val tag = SpiTransmitter::class.qualifiedName
                    if (LogHelper.isLoggable(Log.WARN)) {
                        Log.println(
                            Log.WARN,
                            tag ?: "ru.ralvitor",
                            "Received R-block indicating an error, block type: $rBlockType"
                        )
                    }
                    // Resends the prebuilt block, so its sequence bit stays unchanged and no new
                    // host bit is consumed.
                    processBlock(block, response)
                }
            }
            ITpduT1.Type.S_BLOCK -> {
                // Only card requests are expected here. The response is sent through processBlock
                // so that the card's next reply is handled the usual way.
                check(!result.hasResponseBit()) {
                    "Received unexpected S-block with response bit set"
                }
                val type = result.sBlockType
                if (type == ITpduT1.SBlockType.IFS) {
                    val buffer = ByteBuffer.wrap(result.info)
                    // The info field holds a two-byte unsigned big-endian IFSC, so 0x00FE gives
                    // 254; only blocks built after setParametersT1 use the new value.
                    setParametersT1(buffer.short.toUShort().toInt())
                    processBlock(
                        TpduT1Ex.buildSBlock(type, result.info, responseBit = true),
                        response
                    )
                } else if (type == ITpduT1.SBlockType.WTX) {
                    // The byte is read as unsigned, so 0xFF gives 255 rather than -1.
                    bwtMultiplier = result.info.first().toUByte().toInt()
                    processBlock(
                        TpduT1Ex.buildSBlock(type, result.info, responseBit = true),
                        response
                    )
                } else if (type == ITpduT1.SBlockType.ABORT) {
                    processBlock(
                        TpduT1Ex.buildSBlock(type, result.info, responseBit = true),
                        response
                    )
                    // The ABORT response is sent before the method fails. Any S-block type not
                    // handled above returns from processBlock without a reply.
                    throw IllegalStateException("Received abort request")
                }
            }
            else -> throw IllegalArgumentException("Unexpected block type: ${result.type}")
        }
    }

    private fun resetSequenceNumberForCard() {
        transmitSBlock(TpduT1Ex.buildSBlock(ITpduT1.SBlockType.RESYNCH))
    }

    /**
     * Returns the first reply that both parses and passes the sequence check; S-block requests
     * must use transmitSBlock instead.
     */
    private fun sendReceiveErrorFree(block: TpduT1Ex): TpduT1Ex {
        require(block.type != ITpduT1.Type.S_BLOCK || block.hasResponseBit()) {
            "S-block request should not be processed with this method"
        }

        var tmp = block
        // Example: attempt 1 throws, so attempt 2 sends R(OTHER_ERROR) with the expected card bit.
        // If that also fails, the same R-block is resent on attempt 3, and a third failure goes to
        // rethrowSpiSendReceiveException.
        repeat(RETRANSMIT_COUNT) {
            var receiveBuffer: ByteBuffer?
            val tag = SpiTransmitter::class.qualifiedName
            if (LogHelper.isLoggable(Log.VERBOSE)) {
                Log.println(Log.VERBOSE, tag ?: "ru.ralvitor", "Sending ${tmp.type} ${tmp.rawTpdu.toHexString()}")
            }
            receiveBuffer = try {
                // Reading bwtMultiplier resets it, so only the first attempt after a WTX gets the
                // longer wait.
                spiTransport.sendReceive(tmp.rawTpdu, bwtMultiplier)
            } catch (ex: SpiSendReceiveException) {
                tmp = getNextErrorFreeBlock(tmp, it + 1, ex)
                return@repeat
            }
            try {
                val tmpRes = parseTpduT1Ex(receiveBuffer)
                if (tmpRes.type == ITpduT1.Type.I_BLOCK) {
                    // A repeated card I-block fails this check and is handled like a transmission
                    // error.
                    check(tmpRes.sequenceNumberBit == t1CardNextSequenceNumber) {
                        "Received I-block with wrong sequence number bit: ${tmpRes.sequenceNumberBit}"
                    }
                }
                return tmpRes
            } catch (ex: Exception) {
                tmp = getNextErrorFreeBlock(tmp, it + 1, ex)
            }
        }
        throw IllegalStateException("This exception should never be thrown")
    }

    /**
     * Performs a single exchange with no retry and no WTX multiplier, used for RESYNCH, IFS and
     * CIP. The reply must be a response of the same S-block type.
     */
    private fun transmitSBlock(block: TpduT1Ex): TpduT1Ex {
        check(block.type == ITpduT1.Type.S_BLOCK) {
            "Wrong block type: $block"
        }
        val tag = SpiTransmitter::class.qualifiedName
        if (LogHelper.isLoggable(Log.VERBOSE)) {
            Log.println(Log.VERBOSE, tag ?: "ru.ralvitor", "Sending ${block.type} ${block.rawTpdu.toHexString()}")
        }
        return spiTransport.sendReceive(block.rawTpdu).let { receiveBuffer ->
            parseTpduT1Ex(receiveBuffer).also {
                check(it.sBlockType == block.sBlockType) {
                    "Wrong S-block type: got ${it.sBlockType}, expected ${block.sBlockType}"
                }
                check(it.hasResponseBit()) { "Received S-block does not contain response bit" }
            }
        }
    }

    /**
     * A failed R-block is resent unchanged. A failed I- or S-block is answered with an OTHER_ERROR
     * R-block naming the card bit expected next.
     */
    private fun getNextErrorFreeBlock(block: TpduT1Ex, attempt: Int, ex: Exception): TpduT1Ex {
        LogHelper.logError(SpiTransmitter::class.qualifiedName, ex) {
            "TpduT1Ex block transmit failed, attempt $attempt"
        }
        // attempt counts from 1, so the third failure stops retrying here.
        if (attempt == RETRANSMIT_COUNT) rethrowSpiSendReceiveException("TpduT1Ex block transmit attempts are expired", ex)
        return when (block.type) {
            ITpduT1.Type.R_BLOCK -> {
                block
            }
            ITpduT1.Type.I_BLOCK,
            ITpduT1.Type.S_BLOCK -> {
                val tag = SpiTransmitter::class.qualifiedName
                if (LogHelper.isLoggable(Log.VERBOSE)) {
                    Log.println(Log.VERBOSE, tag ?: "ru.ralvitor", "Asking to retransmit block")
                }
                return TpduT1Ex.buildRBlock(
                    ITpduT1.RBlockType.OTHER_ERROR,
                    t1CardNextSequenceNumber
                )
            }
        }
    }

    private fun setParametersT1(ifsc: Int) {
        parametersT1 = ParametersT1({ t1HostSequenceNumber }, ifsc)
    }

    companion object {
        /**
         * Number of attempts to transmit a block
         */
        private const val RETRANSMIT_COUNT = 3
    }
}
