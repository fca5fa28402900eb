/*
 * Exposes an SPI-attached card as a PC/SC reader. The physical reader must be injected before
 * insertCard, and building it already exchanges data with the device.
 */
package ru.ralvitor.rtcore.spi

import ru.ralvitor.rtcore.exception.pcsc.PcscException
import ru.ralvitor.rtcore.reader.AbstractPcscReader
import ru.ralvitor.spi.SpiDevice

class SpiPcscReader @Throws(PcscException::class) constructor(val spiDevice: SpiDevice) :
    AbstractPcscReader<SpiPhysicalReader>() {

    init {
        injectPhysicalReader(SpiPhysicalReader(spiDevice))
        insertCard()
    }

    override fun getReaderNamePrefix(): String = "Aktiv Ralvitor ECP SPI"
}
