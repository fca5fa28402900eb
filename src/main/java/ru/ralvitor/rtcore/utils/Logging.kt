/*
 * Holds the SDK's level-checked log helpers and a suspend helper that polls for a runtime
 * permission.
 */
package ru.ralvitor.rtcore.utils

import android.content.Context
import android.util.Log
import kotlinx.coroutines.delay
import unnamed.LogConfig
import unnamed.hasPermission

/**
 * A grant made 2.5 s into the wait is seen at the check near 3 s, so block can run up to one
 * period late.
 */
private const val PERMISSION_POLL_MS = 1000L

/** Logs under T's qualified name; the message is built only when DEBUG is loggable. */
internal inline fun <reified T : Any> logd(message: () -> String) {
    if (LogConfig.isLoggable(Log.DEBUG)) {
        Log.println(Log.DEBUG, T::class.qualifiedName ?: "ru.ralvitor", message())
    }
}

/** Logs under T's qualified name; the message is built only when WARN is loggable. */
internal inline fun <reified T : Any> logw(message: () -> String) {
    if (LogConfig.isLoggable(Log.WARN)) {
        Log.println(Log.WARN, T::class.qualifiedName ?: "ru.ralvitor", message())
    }
}

/** Waits until the runtime permission is granted, then runs [block]. */
internal suspend fun Context.runWithPermission(permission: String, block: () -> Unit) {
    // There is no time limit: without a grant the loop runs until its coroutine is cancelled,
    // which delay observes.
    while (!hasPermission(permission)) {
        delay(PERMISSION_POLL_MS)
    }
    block()
}
