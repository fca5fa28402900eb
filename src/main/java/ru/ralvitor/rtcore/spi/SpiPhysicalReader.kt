/*
 * Sets up an SPI device for the card's block protocol in two phases. Fixed starting settings (mode
 * 0, 8-bit words, delay 200, frequency 1000000) are used to read the CIP through a throwaway
 * SpiTransmitter with IFSC 8. The CIP then sets the delay, the frequency (for example, mcfKHz 400
 * gives 400000) and the persistent transport. The CIP's IFSC also seeds each transmitter that
 * openTransmitter creates.
 */
package ru.ralvitor.rtcore.spi

import android.util.Log

import ru.ralvitor.rtcore.reader.PhysicalReader
import ru.ralvitor.rtcore.spi.device.SpiPhysicalTransport
import ru.ralvitor.spi.SpiDevice

import unnamed.LogConfig as LogHelper

class SpiPhysicalReader(spiDevice: SpiDevice) : PhysicalReader {
    private val spiTransport: SpiPhysicalTransport
    private val ifsc: Int

    init {
        spiDevice.bitJustification = 0
        spiDevice.mode = 0
        spiDevice.bitsPerWord = 8
        spiDevice.delay = 200
        spiDevice.frequency = 1000000

        // Initial IFSC used only while reading the CIP
        val cip = SpiTransmitter(SpiPhysicalTransport(spiDevice), 8).use { transmitter ->
            transmitter.readCip()
        }
        val tag = SpiPhysicalReader::class.qualifiedName
        if (LogHelper.isLoggable(Log.DEBUG)) {
            Log.println(Log.DEBUG, tag ?: "ru.ralvitor", "CIP was read successfully: $cip")
        }
        spiDevice.delay = cip.physicalLayerParams.segtMicros
        spiDevice.frequency = 1000 * cip.physicalLayerParams.mcfKHz
        spiTransport = SpiPhysicalTransport(
            spiDevice,
            100 * cip.physicalLayerParams.mpotMultiplier.toLong(),
            cip.dataLayerParams.bwtMillis)
        ifsc = cip.dataLayerParams.ifsc
    }

    override fun openTransmitter() = SpiTransmitter(spiTransport, ifsc)
}
