/*
 * Runs one tap gesture as a restartable suspend state machine with three steps. Label 0 launches
 * an undispatched reset job and awaits the first down, label 1 resumes after that down, and label
 * 2 resumes after the up or a cancellation. The field picture first carries the pointer scope and
 * then the reset job into step 2. launchedJob holds the job only while the first down is awaited.
 * Press callbacks are started through TapGestures.launchAwaitingReset with that job.
 */
package unnamed

import kotlinx.coroutines.Job

/**
 * One tap gesture: waits for the first down, reports the press, then waits for the up
 * and either cancels or releases the press scope, invoking [onRecordStart] with the up position.
 */
class CaptureSessionLambda(
    @JvmField val scope: CoroutineScope,
    @JvmField val graphicsContext: GraphicsContext,
    @JvmField val onRecordStart: TapCallback,
    @JvmField val content: PressScope,
    continuation: Continuation2?,
) : RestrictedSuspendLambda(2, continuation), SuspendFunction2 {
    /**
     * Holds the reset job across the first-down suspension and is cleared once picture takes over
     * the job.
     */
    @JvmField var launchedJob: StandaloneJob? = null
    @JvmField var label = 0
    /**
     * Holds the PointerEventScope for labels 0 and 1, then the reset Job for label 2; create
     * stores the invoked receiver here.
     */
    @JvmField var picture: Any? = null

    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        val onRecordStart = onRecordStart
        val content = content
        // Each invocation gets a fresh instance, so its state starts at label 0.
        val lambda = CaptureSessionLambda(scope, graphicsContext, onRecordStart, content, completion)
        lambda.picture = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as PointerEventScope, p2 as Continuation2) as CaptureSessionLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspendState = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        val scope = this.scope
        val content = content
        var value: Any? = result
        val resetJob: Job?
        if (label == 2) {
            resetJob = picture as Job
            RuntimeSupport.throwOnFailure(value)
        } else {
            val job: StandaloneJob?
            val pointerScope: PointerEventScope
            if (label != 0) {
                if (label != 1) {
                    CoroutineFailures.INSTANCE.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                job = launchedJob
                pointerScope = picture as PointerEventScope
                RuntimeSupport.throwOnFailure(value)
            } else {
                RuntimeSupport.throwOnFailure(value)
                pointerScope = picture as PointerEventScope
                // UNDISPATCHED starts PressResetLambda on the current thread before the first
                // await.
                job = CoroutineBuilders.launch(scope, null, StartMode.UNDISPATCHED, PressResetLambda(content, null, 0), 1)
                // Saved before suspending so that the label-1 resume can read the scope and job
                // back.
                picture = pointerScope
                launchedJob = job
                this.label = 1
                val firstDown = TapGestures.awaitFirstDown(pointerScope, null, this, 3)
                if (firstDown === suspendState) {
                    return suspendState
                }
                value = firstDown
            }
            val down = value as PointerChange
            // Consuming the down marks it as handled for other pointer input handlers.
            down.consume()
            val noPressGesture: Any = TapGestures.noPressGesture
            val onPress = graphicsContext
            // graphicsContext is compared with the noPressGesture sentinel, and
            // PressCallbackLambda is launched with the down only when they differ.
            if (onPress !== noPressGesture) {
                TapGestures.launchAwaitingReset(scope, job, PressCallbackLambda(onPress, content, down, null, 6))
            }
            // The picture slot is reused to carry the job into step 2.
            picture = job
            launchedJob = null
            this.label = 2
            value = TapGestures.waitForUpOrCancellation(pointerScope, PointerPass.Main, this)
            if (value === suspendState) {
                return suspendState
            }
            resetJob = job
        }
        val up = value as PointerChange?
        if (up == null) {
            TapGestures.launchAwaitingReset(scope, resetJob, PressEndLambda(content, null, 0))
        } else {
            up.consume()
            TapGestures.launchAwaitingReset(scope, resetJob, PressEndLambda(content, null, 1))
            val position = up.position
            // The up position is wrapped as PackedOffset before it is passed to onRecordStart.
            val tapOffset = PackedOffset(position)
            onRecordStart.invoke(tapOffset)
        }
        return Unit
    }
}
