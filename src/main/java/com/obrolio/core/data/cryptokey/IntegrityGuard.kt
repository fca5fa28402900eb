package com.obrolio.core.data.cryptokey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.cytatix.ckey.sdk.v1.CKey

/**
 * Periodically verifies the application's integrity through the SDK and blocks signing once the
 * app has been flagged as compromised.
 *
 * * result `0`        → [State.OK].
 * * result `!= 0`     → [State.COMPROMISED]; [ensureIntact] throws [IntegrityCompromisedException]
 *   (except in debug builds).
 * * result `null`     → state unchanged.
 */
class IntegrityGuard(
    /**
     * True only for debug builds. In debug a compromised state is not fatal; in release it is.
     */
    private val isDebugBuild: Boolean,
    /**
     * Provides the result of the SDK integrity check: `null` = no result, `0` = success,
     * non-zero = failure. Injectable so tests can drive the state without a real device; the
     * default calls `CKey.verifyCkeyIntegrity().type`.
     */
    private val verifyProvider: () -> Int? = { defaultVerify() },
) {
    // UNKNOWN lasts until the first result; ensureIntact lets it pass like OK.
    enum class State { UNKNOWN, OK, COMPROMISED }

    // Volatile because the periodic check writes on Dispatchers.Default while ensureIntact may
    // read from other threads.
    @Volatile
    var state: State = State.UNKNOWN
        private set

    /**
     * Throws [IntegrityCompromisedException] when the last verification flagged the app,
     * unless the build is a debug build. No-op otherwise (UNKNOWN / OK).
     */
    fun ensureIntact() {
        if (state == State.COMPROMISED) {
            // Debug builds pass through, but the COMPROMISED state stays recorded.
            if (!isDebugBuild) throw IntegrityCompromisedException()
        }
    }

    /**
     * Launches the periodic check: one immediate [verifyNow] followed by a re-check every
     * [CHECK_INTERVAL_MS] until the scope is cancelled.
     */
    fun startPeriodic(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            verifyNow()
            while (isActive) {
                // delay throws on cancellation, so the loop can also end mid-wait.
                delay(CHECK_INTERVAL_MS)
                verifyNow()
            }
        }
    }

    /**
     * Performs one verification synchronously and updates [state].
     * Returns `true` when the verification succeeded; with no result, returns whether the
     * current state is not compromised.
     */
    fun verifyNow(): Boolean {
        val type = verifyProvider()
        if (type == null) {
            // No result: keep the previous state.
            return state != State.COMPROMISED
        }
        // Any non-zero code counts as compromised, and a later 0 returns the state to OK.
        val next = if (type == 0) State.OK else State.COMPROMISED
        state = next
        return next == State.OK
    }

    companion object {
        private const val TAG = "IntegrityGuard"
        /**
         * 10 * 60 * 1000 = 600,000 ms, ten minutes between checks.
         */
        const val CHECK_INTERVAL_MS = 10 * 60 * 1000L

        /**
         * An SDK exception becomes null, leaving the state unchanged rather than marking it
         * compromised.
         */
        private fun defaultVerify(): Int? =
            runCatching {
                CKey.verifyCkeyIntegrity().type
            }.getOrNull()
    }
}
