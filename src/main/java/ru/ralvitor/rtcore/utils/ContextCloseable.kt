/*
 * Defines closing that needs a Context. safeClose wraps close so that any Throwable is logged at
 * error level, when that is enabled, and printed instead of propagating.
 */
package ru.ralvitor.rtcore.utils

import android.content.Context
import android.util.Log
import unnamed.LogConfig as LogSettings
import java.io.IOException

interface ContextCloseable {
    @Throws(IOException::class)
    fun close(context: Context)

    fun safeClose(context: Context) {
        try {
            close(context)
        } catch (t: Throwable) {
            val tag = ContextCloseable::class.qualifiedName
            if (LogSettings.isLoggable(Log.ERROR)) {
                Log.println(Log.ERROR, tag ?: "ru.ralvitor", "Close is failed. ${t.message}")
            }
            t.printStackTrace()
        }
    }
}
