package com.obrolio.core.data.localsign.token

import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.localsign.LocalSignError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Запускает операции с носителем на отдельном диспетчере и ограничивает ожидание их ответа.
 */
class RabotaNaNositele(
    dispatcher: CoroutineDispatcher,
    private val timeoutMs: Long = TIMEOUT_MS,
) {

    // Сколько ждём ответа носителя по умолчанию.
    companion object {
        const val TIMEOUT_MS: Long = 30_000L
    }

    /**
     * SupervisorJob keeps one failed or abandoned operation from cancelling the scope for later
     * ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Выполняет [block] в своей области. Сбой блока возвращается неудачным [Result]; если ответа
     * нет за [timeoutMs], пишет в журнал и возвращает [LocalSignError.NositelNeOtvechaet].
     */
    suspend fun <T> vypolnit(operatsiya: String, block: suspend () -> Result<T>): Result<T> {
        // The block's exceptions are caught inside async, so await always yields a Result. On
        // timeout this job is not cancelled and keeps running.
        val zadacha = scope.async { runCatching { block().getOrThrow() } }
        val itog = withTimeoutOrNull(timeoutMs) { zadacha.await() }
        // itog is a non-null Result whenever the block finished, so null here means only a
        // timeout.
        if (itog != null) return itog
        Zhurnal.sboy(
            "nositel.ne_otvechaet",
            "operatsiya" to operatsiya,
            "taymaut_ms" to timeoutMs,
        )
        return Result.failure(LocalSignError.NositelNeOtvechaet(operatsiya))
    }
}
