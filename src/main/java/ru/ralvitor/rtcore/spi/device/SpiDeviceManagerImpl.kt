/*
 * Finds SPI devices once, on an IO coroutine started in the given scope when the object is
 * constructed. Each device that opens is recorded in spiDevices and reported to the listener on
 * the main thread. close later waits for that discovery to finish. It then closes every recorded
 * device on IO, reports each one as lost and empties the set. Every add to and loop over
 * spiDevices shown here runs on Dispatchers.Main, so discovery and close never touch the set at
 * the same time.
 */
package ru.ralvitor.rtcore.spi.device

import android.content.Context
import android.util.Log
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ralvitor.spi.SpiDevice
import ru.ralvitor.spi.SpiManager
import unnamed.LogConfig as RalvitorLog

internal class SpiDeviceManagerImpl(
    private val spiManager: SpiManager,
    private val listener: SpiDeviceManager.Listener,
    mainScope: CoroutineScope,
) : SpiDeviceManager {

    private val spiDevices = mutableSetOf<SpiDevice>()
    /**
     * Starts as soon as the class is constructed. Only IOException from openSpiDevice is caught:
     * that device is skipped and the loop moves on, while any other exception ends the whole
     * discovery job.
     */
    private val initDevicesJob: Job = mainScope.launch(Dispatchers.IO) {
        spiManager.getRalvitorDevices().let { foundDevices ->
            if (foundDevices.isNotEmpty()) {
                val tag = SpiDeviceManagerImpl::class.qualifiedName
                if (RalvitorLog.isLoggable(Log.DEBUG)) {
                    Log.println(
                        Log.DEBUG,
                        tag ?: "ru.ralvitor",
                        "Found ${foundDevices.size} SPI Rutokens: ${foundDevices.joinToString()}"
                    )
                }
            } else {
                val tag = SpiDeviceManagerImpl::class.qualifiedName
                if (RalvitorLog.isLoggable(Log.DEBUG)) {
                    Log.println(Log.DEBUG, tag ?: "ru.ralvitor", "SPI Rutokens not found")
                }
            }
            for (deviceName in foundDevices) {
                val device = try {
                    spiManager.openSpiDevice(deviceName)
                } catch (e: IOException) {
                    val tag = SpiDeviceManagerImpl::class.qualifiedName
                    if (RalvitorLog.isLoggable(Log.WARN)) {
                        Log.println(
                            Log.WARN,
                            tag ?: "ru.ralvitor",
                            "Cannot open SPI Ralvitor $deviceName\n" + Log.getStackTraceString(e)
                        )
                    }
                    continue
                }

                // Recording and notifying on Main keeps the set single-threaded and delivers
                // listener callbacks on the main thread.
                withContext(Dispatchers.Main) {
                    spiDevices.add(device)
                    listener.onSpiDeviceFound(device)
                }
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun close(context: Context) {
        // close returns at once and does its work asynchronously. Running in GlobalScope means the
        // cleanup does not depend on mainScope still being active.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            // Waiting here ensures that devices opened after close was called are still closed. If
            // the job was cancelled, join simply returns.
            initDevicesJob.join()

            for (device in spiDevices) {
                try {
                    withContext(Dispatchers.IO) {
                        device.close()
                    }
                } catch (e: IOException) {
                    val tag = SpiDeviceManagerImpl::class.qualifiedName
                    if (RalvitorLog.isLoggable(Log.WARN)) {
                        Log.println(
                            Log.WARN,
                            tag ?: "ru.ralvitor",
                            "Cannot close SPI Ralvitor $device\n" + Log.getStackTraceString(e)
                        )
                    }
                }
                // Runs whether or not device.close() threw an IOException, so the listener is told
                // about every recorded device.
                listener.onSpiDeviceLost(device)
            }

            spiDevices.clear()
        }
    }
}
