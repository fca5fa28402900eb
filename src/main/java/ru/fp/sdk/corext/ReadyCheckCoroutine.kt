/*
 * Two-way suspend block for the sync coordinator: variant 0 calls run on the engine queue with an
 * object built from the coordinator, and any other variant suspends in awaitReady.
 */
package ru.fp.sdk.corext

import kotlinx.coroutines.CoroutineScope

class ReadyCheckCoroutine(
    private val coordinator: SyncCoordinator,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val queue = coordinator.engine.queue
                queue.run(com.vk.push.core.deviceid.a(coordinator, 23))
            }

            else -> coordinator.awaitReady()
        }
    }
}
