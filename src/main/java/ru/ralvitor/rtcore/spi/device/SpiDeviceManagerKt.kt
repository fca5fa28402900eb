/*
 * Returns the platform "spi" system service as a SpiManager. It returns null, after logging a
 * WARN, if the service is absent or USE_SPI has not been granted.
 */
package ru.ralvitor.rtcore.spi.device

import android.content.Context
import android.util.Log
import ru.ralvitor.spi.SpiManager
import unnamed.LogConfig as RalvitorLog
import unnamed.hasPermission

internal const val SPI_SYSTEM_SERVICE = "spi"
private const val SPI_PERMISSION = "android.permission.USE_SPI"

internal val Context.spiManager: SpiManager?
    get() {
        // The service name is not one of Context's declared constants, so the lint check is
        // suppressed.
        @Suppress("WRONG_CONSTANT")
        val systemService = getSystemService(SPI_SYSTEM_SERVICE)
        // Service presence is checked first, so a missing service is reported even when the
        // permission is also missing.
        return when {
            systemService == null -> {
                val tag = SpiDeviceManager::class.qualifiedName
                if (RalvitorLog.isLoggable(Log.WARN)) {
                    Log.println(
                        Log.WARN,
                        tag ?: "ru.ralvitor",
                        "Ralvitor will not be reachable via SPI: SPI system service not found"
                    )
                }
                null
            }

            !hasPermission(SPI_PERMISSION) -> {
                val tag = SpiDeviceManager::class.qualifiedName
                if (RalvitorLog.isLoggable(Log.WARN)) {
                    Log.println(
                        Log.WARN,
                        tag ?: "ru.ralvitor",
                        "Ralvitor will not be reachable via SPI: $SPI_PERMISSION is not granted"
                    )
                }
                null
            }

            else -> {
                // This throws ClassCastException if the returned service object is not a
                // SpiManager.
                systemService as SpiManager
            }
        }
    }
