/*
 * Coroutine body that suspends for delayMs and then invokes the owner's callback; delay is
 * cancellable, so cancelling the job during the wait means the callback never runs.
 */
package unnamed

import com.vk.push.core.base.RestartableJob
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The job that [RestartableJob.restartJob] launches: waits [delayMs], then runs the job's callback. */
class RestartJobLambda(
    arity: Int,
    private val delayMs: Long,
    completion: Continuation<*>?,
    private val owner: RestartableJob,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        owner.callback.invoke()
    }
}
