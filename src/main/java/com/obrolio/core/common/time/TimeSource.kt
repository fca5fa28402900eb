package com.obrolio.core.common.time

/**
 * Источник текущего времени в миллисекундах. Выделен интерфейсом, чтобы логику,
 * опирающуюся на «сейчас», можно было тестировать детерминированно.
 */
fun interface TimeSource {
    /**
     * The result is meant for subtraction against stored timestamps, which must share the same
     * epoch.
     */
    fun nowMillis(): Long
}
