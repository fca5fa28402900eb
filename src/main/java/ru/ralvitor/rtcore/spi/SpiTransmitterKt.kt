/*
 * Wraps CIP and TpduT1Ex parsing so that a failed parse logs a hex dump of the input buffer at
 * WARN and then rethrows, and a successful TpduT1Ex parse logs its type and raw bytes at VERBOSE.
 * Each message is tagged with SpiTransmitter's qualified name, or "ru.ralvitor" if that name is
 * null.
 */
package ru.ralvitor.rtcore.spi

import android.util.Log
import java.nio.ByteBuffer
import ru.ralvitor.rtcore.spi.tpdut1ex.Cip
import ru.ralvitor.rtcore.spi.tpdut1ex.TpduT1Ex
import unnamed.LogConfig as RalvitorLog
import unnamed.toHexString as dumpBuffer

internal fun parseCip(cip: ByteBuffer): Cip =
    try {
        Cip.parse(cip)
    } catch (e: Throwable) {
        val tag = SpiTransmitter::class.qualifiedName
        if (RalvitorLog.isLoggable(Log.WARN)) {
            Log.println(Log.WARN, tag ?: "ru.ralvitor", "CIP parsing failed, buffer: " + cip.dumpBuffer())
        }
        // The same exception is rethrown, so callers see the parse failure unchanged. Because
        // Throwable is caught, errors are also logged before they propagate.
        throw e
    }

internal fun parseTpduT1Ex(tpdu: ByteBuffer): TpduT1Ex = try {
    TpduT1Ex.parse(tpdu).also {
        val tag = SpiTransmitter::class.qualifiedName
        if (RalvitorLog.isLoggable(Log.VERBOSE)) {
            Log.println(Log.VERBOSE, tag ?: "ru.ralvitor", "Received TpduT1Ex ${it.type} ${it.rawTpdu.dumpBuffer()}")
        }
    }
} catch (e: Throwable) {
    val tag = SpiTransmitter::class.qualifiedName
    if (RalvitorLog.isLoggable(Log.WARN)) {
        Log.println(Log.WARN, tag ?: "ru.ralvitor", "TpduT1Ex parsing failed, buffer: " + tpdu.dumpBuffer())
    }
    throw e
}
