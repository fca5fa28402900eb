/*
 * Suspends a caller until a view-attachment request finishes, with a coroutine context borrowed
 * entirely from the parent scope. awaitAttachment is a label-driven state machine: on label 0 it
 * builds the view callback and scope block, sets label 1, and hands them with pendingJob to
 * ScopeRunner.withScope. A resumed label-1 pass rethrows any failure, then falls through to
 * CoroutineFailures.INSTANCE.unreachable().
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference

class AttachAwareScope(
    @JvmField val view: View,
    @JvmField val listener: AttachListener,
    @JvmField val parentScope: CoroutineScope,
) : CoroutineScope {

    /**
     * Starts null and is passed to each AttachRequestLambda this scope creates.
     */
    @JvmField val pendingJob: AtomicReference<Any?> = AtomicReference(null)

    fun awaitAttachment(request: SessionRequest, continuation: BaseContinuation?): CoroutineSingletons? {
        val frame: AttachContinuation
        // Reuse the caller's frame when it is being resumed, otherwise start a new one
        if (continuation is AttachContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            // Int.MIN_VALUE is the sign bit, so subtracting it clears the resume flag and keeps
            // the step; for example, a label of 0x80000001 becomes 1.
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = AttachContinuation(this, continuation)
        }
        val result = frame.result
        val suspendState = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = frame.label
        if (label != 0) {
            // Only steps 0 and 1 exist, so any other label fails.
            if (label != 1) {
                CoroutineFailures.INSTANCE.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            RuntimeSupport.throwOnFailure(result)
        } else {
            RuntimeSupport.throwOnFailure(result)
            val viewCallback = ViewCallbackLambda(3, request, this)
            val scopeBlock = AttachScopeLambda(this, null, 3)
            // Label is set before the call so that a later resume takes the label-1 branch.
            frame.label = 1
            if (ScopeRunner.withScope(AttachRequestLambda(viewCallback, pendingJob, scopeBlock, null, 14), frame) === suspendState) {
                return suspendState
            }
        }
        CoroutineFailures.INSTANCE.unreachable()
        return null
    }

    override fun getCoroutineContext(): CoroutineContext {
        return parentScope.getCoroutineContext()
    }
}
