/*
 * Supplies a cold timer flow and an inline debug logger to the NFC code.
 */
package ru.ralvitor.rtcore.nfc

import android.util.Log
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.LogConfig

/** Emits after [initialDelay] ms and then every [period] ms until its collector stops. */
internal class Ticker(private val initialDelay: Long, private val period: Long) {
    /**
     * Cold: each collector gets its own timer. With (500, 1000), ticks fall near 500, 1500 and
     * 2500 ms, or later if the collector is slow, because emit suspends until the collector
     * returns.
     */
    fun asFlow(): Flow<Unit> = flow {
        delay(initialDelay)
        while (true) {
            emit(Unit)
            delay(period)
        }
    }
}

internal object RtLogger {
    /**
     * An anonymous class has no qualified name, so its messages go under the fallback tag.
     */
    inline fun d(owner: KClass<*>, message: () -> String) {
        if (LogConfig.isLoggable(Log.DEBUG)) {
            Log.println(Log.DEBUG, owner.qualifiedName ?: "ru.ralvitor", message())
        }
    }
}
