/*
 * Implements a two-argument suspend lambda as a state machine whose mode picks the work: mode 0
 * runs a ConnectionTask through the client's connection pool, and the other modes animate a
 * FloatAnimator to 1.0 when enabled or 0.8 otherwise, using a TransitionSpec or MotionSpec. invoke
 * builds a fresh instance through create and starts it with invokeSuspend; step records whether
 * the single suspending call has started, so a later resume only checks the result and finishes.
 */
package unnamed

/**
 * target and argument are cast to the types each mode needs, so a mismatch fails with
 * ClassCastException in create or invokeSuspend.
 */
class AssetSwitchHelper(
    @JvmField val target: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val argument: Any?,
    completion: TaskContinuation?,
    @JvmField val mode: Int
) : SuspendBlock(2, completion), TwoArgFunction {

    /**
     * 0 before the first run and 1 once the suspending call has started; any other value reaches
     * the illegal-state branch.
     */
    @JvmField
    var step: Int = 0

    /**
     * Returns a new instance with the same target, enabled, argument and mode, a step of 0, bound
     * to completion.
     */
    override fun create(value: Any?, completion: TaskContinuation?): TaskContinuation {
        when (mode) {
            0 -> {
                val client = target as ConnectionClient
                val tables = argument as Array<String>
                return AssetSwitchHelper(client, enabled, tables, completion, 0)
            }
            1 -> {
                val animator = target as FloatAnimator
                val spec = argument as TransitionSpec
                return AssetSwitchHelper(animator, enabled, spec, completion, 1)
            }
            else -> {
                val animator = target as FloatAnimator
                val spec = argument as MotionSpec
                return AssetSwitchHelper(animator, enabled, spec, completion, 2)
            }
        }
    }

    /**
     * Every mode does the same: create a new instance for the continuation and run it with Unit as
     * the starting result, so this instance's step is left untouched.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val done = UnitResult.VALUE
        val taskScope = scope as TaskScope
        val continuation = completion as TaskContinuation
        return when (mode) {
            0 -> (create(taskScope, continuation) as AssetSwitchHelper).invokeSuspend(done)
            1 -> (create(taskScope, continuation) as AssetSwitchHelper).invokeSuspend(done)
            else -> (create(taskScope, continuation) as AssetSwitchHelper).invokeSuspend(done)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val fadedValue = 0.8f
        val animate = enabled
        var outcome: Any? = UnitResult.VALUE
        when (mode) {
            0 -> {
                val client = target as ConnectionClient
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val current = step
                if (current != 0) {
                    if (current == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger2.instance.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val connectionManager = client.connectionManager
                    if (connectionManager == null) {
                        Checks.throwUninitialized("connectionManager")
                        throw NullPointerException()
                    }
                    val tables = argument as Array<String>
                    val task = ConnectionTask(client, enabled, tables, null, 0)
                    // Set before the call so that, if it suspends, the resume enters the step-1
                    // branch and only checks the result.
                    step = 1
                    // Only COROUTINE_SUSPENDED is passed up; any direct return from the pool
                    // leaves outcome as Unit.
                    if (connectionManager.pool.useConnection(false, task, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val current = step
                if (current != 0) {
                    if (current == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger2.instance.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animator = target as FloatAnimator
                    // e.g. enabled true gives 1.0f and false gives 0.8f; boxed because animateTo
                    // takes the target as Any.
                    val targetValue = if (animate) 1.0f else fadedValue
                    val boxedTarget: Any = targetValue
                    val spec = argument as TransitionSpec
                    step = 1
                    if (FloatAnimator.animateTo(animator, boxedTarget, spec, null, null, this, 12) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val current = step
                if (current != 0) {
                    if (current == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger2.instance.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animator = target as FloatAnimator
                    val targetValue = if (animate) 1.0f else fadedValue
                    val boxedTarget: Any = targetValue
                    val spec = argument as MotionSpec
                    step = 1
                    if (FloatAnimator.animateTo(animator, boxedTarget, spec, null, null, this, 12) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
