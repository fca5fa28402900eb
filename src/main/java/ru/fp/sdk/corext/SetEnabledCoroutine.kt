/*
 * Waits delayMillis and checks the scope is still active before setting the pipeline flag, so
 * cancelling during or right after the delay leaves the pipeline unchanged.
 */
package ru.fp.sdk.corext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class SetEnabledCoroutine(
    private val delayMillis: Long,
    private val pipeline: NotifyPipeline,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        scope.ensureActive()
        pipeline.setEnabled(enabled)
    }
}
