/*
 * Coroutine body that suspends for WATCHDOG_TIMEOUT_MS and then calls its block; because delay is
 * cancellable, cancelling the job before the 5 s pass means the block never runs.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** How long the NFC API may hang before [SingleThreadJobRunner]'s watchdog runs its block. */
private const val WATCHDOG_TIMEOUT_MS = 5_000L

/** The watchdog job of [SingleThreadJobRunner]: runs [block] unless the runner closes first. */
class LaunchBody(
    private val runner: SingleThreadJobRunner?,
    private val block: () -> Unit,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(WATCHDOG_TIMEOUT_MS)
        block()
    }
}
