/*
 * Runs three small suspend bodies through one class, each with its own single-step label state
 * machine. create and invoke rebuild a fresh instance per call, choosing the constructor and the
 * source of offset from variant. Variants 0 and 2 read offset as a fling velocity, compute a
 * target from the current offset and value, then move to that target or to the current value
 * depending on confirmValueChange. Variant 1 reads offset as a vertical scroll delta, runs the
 * node's scroll action, and returns the consumed vertical amount as a Float instead of Unit.
 */
package unnamed

import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback

/**
 * Suspend lambda shared by three call sites, selected by [variant]:
 * 0 settles an [AnchorSettleState], 1 scrolls a [ComposeScrollCaptureCallback] node by [offset],
 * anything else settles the state held by a [DragSettleOwner].
 */
class ScrollCaptureLambda : SuspendLambda, SuspendFunction2 {
    /**
     * Zero on first entry and set to 1 just before suspending, so a resume only rethrows a failure
     * and finishes.
     */
    @JvmField var label = 0
    @JvmField val variant: Int
    @JvmField val target: Any?
    @JvmField var offset = 0f

    constructor(target: Any?, offset: Float, continuation: Continuation2?, variant: Int) : super(2, continuation) {
        this.variant = variant
        this.target = target
        this.offset = offset
    }

    constructor(callback: ComposeScrollCaptureCallback, continuation: Continuation2?) : super(2, continuation) {
        variant = 1
        target = callback
    }

    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        val variant = this.variant
        val target = this.target
        when (variant) {
            // Variants 0 and 2 copy offset from this instance, while variant 1 takes it from the
            // value passed in. Any variant other than 0 or 1 is rebuilt as variant 2.
            0 -> return ScrollCaptureLambda(target as AnchorSettleState, offset, completion, 0)
            1 -> {
                val lambda = ScrollCaptureLambda(target as ComposeScrollCaptureCallback, completion)
                lambda.offset = (value as Number).toFloat()
                return lambda
            }
            else -> return ScrollCaptureLambda(target as DragSettleOwner, offset, completion, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = Unit
        when (variant) {
            0 -> return (create(p1 as CoroutineScope, p2 as Continuation2) as ScrollCaptureLambda).invokeSuspend(unit)
            1 -> {
                // For variant 1 the first argument is the scroll delta, not a scope.
                val floatValue = (p1 as Number).toFloat()
                val completion = p2 as Continuation2
                return (create(floatValue, completion) as ScrollCaptureLambda).invokeSuspend(unit)
            }
            else -> return (create(p1 as CoroutineScope, p2 as Continuation2) as ScrollCaptureLambda).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var outcome: Any? = Unit
        val target = this.target
        when (variant) {
            0 -> {
                val suspendState = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                // Label 1 means the animation already ran, so only a failure is rethrown and Unit
                // is returned.
                if (label != 0) {
                    if (label == 1) {
                        RuntimeSupport.throwOnFailure(result)
                    } else {
                        CoroutineFailures.INSTANCE.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    RuntimeSupport.throwOnFailure(result)
                    val flingCoordinator = target as AnchorSettleState
                    val velocity = offset
                    this.label = 1
                    val previousValue = flingCoordinator.currentValueState.getValue()
                    // The target comes from requireOffset, the velocity, and the value held before
                    // settling.
                    val targetValue = flingCoordinator.computeTarget(flingCoordinator.requireOffset(), velocity, previousValue)
                    var animation: Any?
                    // Animate to the computed target only if it is accepted, otherwise back to the previous value
                    if (flingCoordinator.confirmValueChange.invoke(targetValue) as Boolean) {
                        animation = RuntimeSupport.animateTo(flingCoordinator, targetValue, velocity, this)
                        // A result that did not suspend is collapsed to Unit.
                        if (animation !== suspendState) {
                            animation = outcome
                        }
                    } else {
                        animation = RuntimeSupport.animateTo(flingCoordinator, previousValue, velocity, this)
                        if (animation !== suspendState) {
                            animation = outcome
                        }
                    }
                    // Only the suspended marker is passed back; otherwise the body completes with
                    // Unit.
                    if (animation === suspendState) {
                        outcome = suspendState
                    }
                }
                return outcome
            }

            1 -> {
                val callback = target as ComposeScrollCaptureCallback
                val suspendState = CoroutineSingletons.COROUTINE_SUSPENDED
                var value: Any? = result
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        CoroutineFailures.INSTANCE.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    RuntimeSupport.throwOnFailure(value)
                } else {
                    RuntimeSupport.throwOnFailure(value)
                    val delta = offset
                    val config = callback.node.config
                    val key = SemanticsActionKeys.scrollByOffset
                    // If the node has no scroll-by-offset action, this throws "Required value was
                    // null."
                    val scrollByOffset = config.entries.get(key) as SuspendFunction2?
                        ?: throw ExceptionFactory.create("Required value was null.")
                    // Looked up without using the value
                    callback.node.config.require(SemanticsPropertyKeys.scrollAxisRange)
                    // Offset(0f, delta) packed as x in the high and y in the low 32 bits
                    val packed = (0.0f.toRawBits().toLong() shl 32) or (delta.toRawBits().toLong() and 0xffffffffL)
                    val initialDelta = PackedOffset(packed)
                    // Label is set before invoking the action so that a resume skips straight to
                    // reading the result.
                    this.label = 1
                    value = scrollByOffset.invoke(initialDelta, this)
                    if (value === suspendState) {
                        return suspendState
                    }
                }
                // The y component of the consumed offset
                return Float.fromBits(((value as PackedOffset).packedValue and 0xffffffffL).toInt())
            }

            else -> {
                val suspendState = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        RuntimeSupport.throwOnFailure(result)
                    } else {
                        CoroutineFailures.INSTANCE.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    RuntimeSupport.throwOnFailure(result)
                    val useSpringAnimation = target as DragSettleOwner
                    val velocity = offset
                    this.label = 1
                    // Unlike variant 0, variant 2 works on the drag state held by the owner and
                    // reads its current value through MutableValueState.
                    val dragState = useSpringAnimation.dragState
                    val currentValue = (dragState.currentValueHolder as MutableValueState).getValue()
                    val targetValue = dragState.computeTarget(dragState.requireOffset(), velocity, currentValue)
                    var animation: Any?
                    if ((dragState.confirmValueChange as OneArgFunction).invoke(targetValue) as Boolean) {
                        // The settle block carries the velocity and is run by anchoredDrag at
                        // Default priority toward the accepted target.
                        val block = SettleAnimationLambda(dragState, velocity, null, 0)
                        animation = dragState.anchoredDrag(targetValue, DragPriority.Default, block, this)
                        if (animation !== suspendState) {
                            animation = outcome
                        }
                        if (animation !== suspendState) {
                            animation = outcome
                        }
                    } else {
                        val block = SettleAnimationLambda(dragState, velocity, null, 0)
                        // When the target is rejected, the drag settles back to the current value
                        // with the same velocity.
                        animation = dragState.anchoredDrag(currentValue, DragPriority.Default, block, this)
                        if (animation !== suspendState) {
                            animation = outcome
                        }
                        if (animation !== suspendState) {
                            animation = outcome
                        }
                    }
                    // Any non-suspended animation result becomes Unit, so only the suspended
                    // marker escapes.
                    if ((if (animation !== suspendState) outcome else animation) === suspendState) {
                        outcome = suspendState
                    }
                }
                return outcome
            }
        }
    }
}
