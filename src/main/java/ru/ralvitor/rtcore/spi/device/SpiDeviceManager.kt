/*
 * A closeable manager of SPI tokens whose listener hears of each token as it is found and as it is
 * lost.
 */
package ru.ralvitor.rtcore.spi.device

import ru.ralvitor.rtcore.utils.ContextCloseable
import ru.ralvitor.spi.SpiDevice

/** Finds the tokens on the SPI buses and tells its listener. */
interface SpiDeviceManager : ContextCloseable {
    interface Listener {
        fun onSpiDeviceFound(spiDevice: SpiDevice)

        fun onSpiDeviceLost(spiDevice: SpiDevice)
    }
}
