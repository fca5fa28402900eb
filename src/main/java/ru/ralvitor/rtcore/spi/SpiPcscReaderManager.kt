/*
 * Keeps the PC/SC reader list in step with the SPI devices the device manager reports. For a found
 * device it builds an SpiPcscReader, whose construction already exchanges blocks with the device.
 * Any exception during that construction is logged, and the device is then not added. For a lost
 * device it removes every reader whose spiDevice equals it. Handles for these readers come from
 * Handle.getInstance with a fixed argument of 2.
 */
package ru.ralvitor.rtcore.spi

import android.util.Log

import ru.ralvitor.rtcore.exception.pcsc.PcscException
import ru.ralvitor.rtcore.handle.Handle
import ru.ralvitor.rtcore.reader.AllPcscReaderManager
import ru.ralvitor.rtcore.reader.DefaultPcscReaderManager
import ru.ralvitor.rtcore.reader.PcscReader
import ru.ralvitor.rtcore.spi.device.SpiDeviceManager
import ru.ralvitor.spi.SpiDevice

import unnamed.LogConfig as LogHelper

class SpiPcscReaderManager : DefaultPcscReaderManager<SpiPcscReader>(), SpiDeviceManager.Listener {
    override fun onSpiDeviceFound(spiDevice: SpiDevice) {
        val tag = SpiPcscReaderManager::class.qualifiedName
        if (LogHelper.isLoggable(Log.DEBUG)) {
            Log.println(Log.DEBUG, tag ?: "ru.ralvitor", "onSpiDeviceFound: $spiDevice")
        }
        try {
            addReader(SpiPcscReader(spiDevice))
        } catch (e: Exception) {
            val errorTag = SpiPcscReaderManager::class.qualifiedName
            if (LogHelper.isLoggable(Log.ERROR)) {
                Log.println(
                    Log.ERROR,
                    errorTag ?: "ru.ralvitor",
                    "Cannot add SPI reader" + "\n" + Log.getStackTraceString(e)
                )
            }
        }
    }

    override fun onSpiDeviceLost(spiDevice: SpiDevice) {
        val tag = SpiPcscReaderManager::class.qualifiedName
        if (LogHelper.isLoggable(Log.DEBUG)) {
            Log.println(Log.DEBUG, tag ?: "ru.ralvitor", "onSpiDeviceLost: $spiDevice")
        }
        // Equality of SpiDevice decides which readers go; if no reader was added for the device,
        // none matches and nothing is removed.
        removeReaders { it.spiDevice == spiDevice }
    }

    @Throws(PcscException::class)
    override fun open(
        parent: AllPcscReaderManager,
        reader: PcscReader,
        shareMode: Handle.ShareMode,
        preferredProtocols: Int
    ): Handle = Handle.getInstance(parent, reader, 2, shareMode, preferredProtocols)
}
