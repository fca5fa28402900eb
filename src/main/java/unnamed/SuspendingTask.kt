/*
 * Runs one of thirty suspendable blocks, chosen by the integer kind fixed at construction, as a
 * hand-built coroutine body. The three captured arguments live in first, second and holder. create
 * copies them into a fresh instance bound to a new continuation, invoke makes that copy and starts
 * it with Unit, and invokeSuspend then steps a label-driven state machine. At label 0 each block
 * stores the next label, calls a suspending function with this object as its continuation, and
 * returns COROUTINE_SUSPENDED if that call suspends; the later resume re-enters invokeSuspend with
 * the callee's result and the stored label. Kinds 0 to 4 drive drag, swipe, scroll and popup
 * state, 5 and 6 handle push registration and push state, 7 to 24 combine a service, a request and
 * a RequestContext, and 25 to 29 call an account API and wrap the converted ApiResponse in a
 * Result.
 */
package unnamed

import com.vk.push.core.base.exception.HostIsNotMasterException
import app.spay.pw
import ru.evtatia.sdk.auth.api.account.emailChange.method.EmailChangeConfirmEmailRequest
import ru.evtatia.sdk.auth.api.account.emailChange.method.EmailChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.account.emailChange.method.EmailChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.api.account.emailChange.method.EmailChangeSetEmailRequest
import ru.evtatia.sdk.auth.api.account.method.DisplayNameRequest
import spay.sdk.domain.model.request.PayBindingRequestBody

/**
 * The captured arguments are untyped, and each kind casts them back itself, so the stored types
 * must match what create and invokeSuspend expect for that kind or a ClassCastException is thrown.
 * first and second are var because kinds 5 and 6 reuse them to keep values across a suspension,
 * where locals do not survive. holder and kind never change. SuspendLambda(1, completion) declares
 * a one-argument lambda, which matches invoke taking only the continuation.
 */
class SuspendingTask(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField val holder: Any?,
    completion: Continuation?,
    @JvmField val kind: Int
) : SuspendLambda(1, completion), UnaryFunction {

    /**
     * Resume point of the state machine. It is 0 before the first run, and afterwards it holds the
     * value stored just before a suspending call, which is 1 or 2 in the shown kinds. Any other
     * value on entry is reported through Logger, and the block returns null instead of running.
     */
    @JvmField
    var label = 0

    /**
     * Builds a kind 5 task. second starts null and is filled only when the
     * HostIsNotMasterException path needs to keep the failed Result across the reset call.
     */
    constructor(registrar: PushRegistrar, token: String, completion: Continuation?) :
        this(registrar, null, token, completion, 5)

    /**
     * Builds a kind 6 task. The expected value goes in second with first null, and invokeSuspend
     * later moves it into first so it can still be read after the load call suspends.
     */
    constructor(expected: com.vk.push.common.a, state: PushServiceState, completion: Continuation?) :
        this(null, expected, state, completion, 6)

    /**
     * Makes a fresh copy for a new run, casting each field back to the type its kind uses. The
     * copy starts with label 0, so only the captured fields carry over from an earlier run. Kinds
     * 0 to 2 pass second uncast because it holds any target value. Any kind not listed, 29
     * included, lands in the last branch and is copied as kind 29.
     */
    override fun create(p1: Continuation): Continuation {
        return when (kind) {
            0 -> SuspendingTask(first as AnchoredState, second, holder as DragAction, p1, 0)
            1 -> SuspendingTask(first as SwipeState, second, holder as DragAction, p1, 1)
            2 -> SuspendingTask(first as SwipeState, second, holder as DragAction, p1, 2)
            // Kind 3 keeps all three arguments typed: the scroll target, its priority and the
            // action to scroll with.
            3 -> SuspendingTask(first as ScrollTarget, second as ScrollPriority, holder as ScrollAction, p1, 3)
            4 -> SuspendingTask(first as Dismissable, second as PopupState, holder as InputMode, p1, 4)
            // For kind 5 only first and holder, the token, are copied. second is left null in the
            // copy, so any Result saved by a previous run is dropped.
            5 -> SuspendingTask(first as PushRegistrar, holder as String, p1)
            // For kind 6 the expected value is read from second, where that secondary constructor
            // places it.
            6 -> SuspendingTask(second as com.vk.push.common.a, holder as PushServiceState, p1)
            // Kinds 7 to 24 always keep a RequestContext in holder; only the service and request
            // types vary from kind to kind.
            7 -> SuspendingTask(first as npi.spay.b5, second as npi.spay.r, holder as RequestContext, p1, 7)
            8 -> SuspendingTask(first as npi.spay.b5, second as PayBindingRequestBody, holder as RequestContext, p1, 8)
            9 -> SuspendingTask(first as npi.spay.b5, second as PayBindingRequestBody, holder as RequestContext, p1, 9)
            10 -> SuspendingTask(first as npi.spay.g4, second as npi.spay.rt, holder as RequestContext, p1, 10)
            11 -> SuspendingTask(first as npi.spay.b5, second as npi.spay.x7, holder as RequestContext, p1, 11)
            12 -> SuspendingTask(first as npi.spay.il, second as npi.spay.h7, holder as RequestContext, p1, 12)
            13 -> SuspendingTask(first as npi.spay.al, second as npi.spay.ti, holder as RequestContext, p1, 13)
            14 -> SuspendingTask(first as npi.spay.b5, second as npi.spay.sf, holder as RequestContext, p1, 14)
            15 -> SuspendingTask(first as npi.spay.n0, second as npi.spay.ti, holder as RequestContext, p1, 15)
            16 -> SuspendingTask(first as npi.spay.b5, second as npi.spay.bh, holder as RequestContext, p1, 16)
            17 -> SuspendingTask(first as npi.spay.k00, second as npi.spay.yl, holder as RequestContext, p1, 17)
            18 -> SuspendingTask(first as npi.spay.k00, second as npi.spay.ds, holder as RequestContext, p1, 18)
            19 -> SuspendingTask(first as npi.spay.n0, second as npi.spay.np, holder as RequestContext, p1, 19)
            20 -> SuspendingTask(first as npi.spay.o5, second as npi.spay.ds, holder as RequestContext, p1, 20)
            21 -> SuspendingTask(first as npi.spay.b5, second as npi.spay.uv, holder as RequestContext, p1, 21)
            22 -> SuspendingTask(first as npi.spay.pr, second as npi.spay.h, holder as RequestContext, p1, 22)
            23 -> SuspendingTask(first as npi.spay.b5, second as npi.spay.gv, holder as RequestContext, p1, 23)
            24 -> SuspendingTask(first as npi.spay.p6, second as pw, holder as RequestContext, p1, 24)
            // Kind 25 carries two strings: second is turned into a token, and holder becomes the
            // DisplayNameRequest argument.
            25 -> SuspendingTask(first as ru.evtatia.sdk.auth.api.account.h, second as String, holder as String, p1, 25)
            26 -> SuspendingTask(first as com.vk.push.core.feature.h, second as String, holder as EmailChangeConfirmEmailRequest, p1, 26)
            27 -> SuspendingTask(first as com.vk.push.core.feature.h, second as String, holder as EmailChangeConfirmPhoneRequest, p1, 27)
            28 -> SuspendingTask(first as com.vk.push.core.feature.h, second as String, holder as EmailChangeEnterPasswordRequest, p1, 28)
            else -> SuspendingTask(first as com.vk.push.core.feature.h, second as String, holder as EmailChangeSetEmailRequest, p1, 29)
        }
    }

    /**
     * Called with the completion continuation as its only argument. It never runs this instance
     * itself but always a fresh copy, so the same task object can be started more than once
     * without its label or saved values leaking between runs.
     */
    override fun invoke(p1: Any?): Any? {
        // Unit is passed as the initial result, which each label 0 branch checks with
        // throwOnFailure before starting work.
        val unit = UnitValue.INSTANCE
        val completion = p1 as Continuation
        return when (kind) {
            // Kinds 5 and 6 are built through their secondary constructors, which arrange first
            // and second the way invokeSuspend reads them.
            5 -> SuspendingTask(first as PushRegistrar, holder as String, completion).invokeSuspend(unit)
            6 -> SuspendingTask(second as com.vk.push.common.a, holder as PushServiceState, completion).invokeSuspend(unit)
            else -> (create(completion) as SuspendingTask).invokeSuspend(unit)
        }
    }

    /**
     * result is Unit on the first entry and the suspended callee's outcome on each resume. current
     * starts as that value, and kinds 3, 6 and 25 to 29 reuse it to hold the callee's return. unit
     * holds the default return value, Unit, and the branches that return it overwrite it with
     * COROUTINE_SUSPENDED or null.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var current = result
        var unit: Any? = UnitValue.INSTANCE
        when (kind) {
            // Sets the new target on the AnchoredState, then runs the drag block through
            // runRestartable with this object as continuation. Whether the block finishes at once
            // or after a resume, its own result is dropped and Unit is returned.
            0 -> {
                val state = first as AnchoredState
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        // Resumed after runRestartable suspended: a failure delivered by the
                        // resume is raised here by throwOnFailure. Otherwise the branch falls
                        // through to return Unit.
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        // An unknown label makes this branch log it and return null instead of
                        // throwing.
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    state.updateTarget(second)
                    val inputs = AnchoredStateInputs(state, 4)
                    val block = AnchoredDragBlock(holder as DragAction, state, null, 4)
                    // The label must be stored before the call. If runRestartable suspends, the
                    // resume re-enters invokeSuspend, and with label still 0 it would update the
                    // target and start the drag again.
                    this.label = 1
                    // Only the COROUTINE_SUSPENDED marker is passed up; any value returned on
                    // immediate completion is ignored in favour of Unit.
                    if (CoroutineHelpers.runRestartable(inputs, block, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape as kind 0, but for a SwipeState. The target is set first, then
            // SwipeStateInputs and AnchoredDragBlock variant 5 run through the function a in the
            // material3 internal package.
            1 -> {
                val state = first as SwipeState
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    state.updateTarget(second)
                    val inputs = SwipeStateInputs(state, 4)
                    val block = AnchoredDragBlock(holder as DragAction, state, null, 5)
                    // Set before the call for the same reason as in kind 0: a resume must land in
                    // the label 1 branch and not restart the drag.
                    this.label = 1
                    if (androidx.compose.material3.internal.a.a(inputs, block, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Moves a SwipeState toward the target in two stages. It writes targetState and runs
            // the drag block, then, once that block has finished, asks confirmChange whether the
            // target is accepted. Only on true does it drag to the target's anchor, set
            // currentState and settle. On false, targetState keeps the new value while
            // currentState stays as it was.
            2 -> {
                val target = second
                val state = first as SwipeState
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        // Unknown label: it is logged and null is returned at once, unlike kind 0,
                        // so the confirmation step is skipped.
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(current)
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    (state.targetState as MutableValue).setValue(target)
                    val inputs = SwipeTargetInputs(state, 3)
                    val block = AnchoredDragBlock(holder as DragAction, state, null, 6)
                    this.label = 1
                    // The marker is returned right away on suspension, so the confirmation step
                    // below runs only on the later resume at label 1.
                    if (androidx.compose.foundation.gestures.a.c(inputs, block, this) === suspended) {
                        return suspended
                    }
                }
                // Reached both on immediate completion and on resume at label 1, so confirmation
                // happens once per finished run. confirmChange receives the raw target, and its
                // result is cast to Boolean; a non-Boolean result throws ClassCastException.
                if ((state.confirmChange as UnaryFunction).invoke(target) as Boolean) {
                    // positionOf looks the target up in the current anchors. dragTo then moves
                    // there using the velocity read from velocityState at this moment, and only
                    // after that are currentState and settle updated.
                    val position = state.anchors().positionOf(target)
                    (state.dragScope as DragScope).dragTo(position, (state.velocityState as FloatValue).getFloatValue())
                    (state.currentState as MutableValue).setValue(target)
                    state.settle(target)
                }
                return unit
            }
            // Hands the action to target.scroll with the given priority and returns whatever
            // scroll returns, unlike the other UI kinds, which answer Unit. On resume at label 1,
            // the resumed value itself is returned.
            3 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        // Unknown label: it is reported, and null becomes the return value through
                        // current.
                        current = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val target = first as ScrollTarget
                    val priority = second as ScrollPriority
                    val action = holder as ScrollAction
                    this.label = 1
                    // label is set first so that a suspended scroll resumes into the label 1
                    // branch rather than starting a second scroll.
                    current = target.scroll(priority, action, this)
                    if (current === suspended) {
                        current = suspended
                    }
                }
                return current
            }
            // Runs a popup action under a timeout and dismisses the Dismissable afterwards unless
            // the input mode is PreventUserInput. Dismissal happens on every exit that is not a
            // suspension: normal completion, a failure raised by withTimeout, or a failure
            // delivered on resume. Example: with PreventUserInput the popup stays open in every
            // case; with any other mode, dismiss is called once per finished run.
            4 -> {
                val mode = holder as InputMode
                val popup = second as PopupState
                val dismissable = first as Dismissable
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    // Labels 1 and 2 are both accepted, though this kind only ever stores 2 before
                    // suspending.
                    if (label != 1 && label != 2) {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The try ties dismissal to failure: an exception handed in on resume first
                    // dismisses, if the mode permits, and is then rethrown to the caller.
                    try {
                        CoroutineHelpers.throwOnFailure(current)
                    } catch (e: Throwable) {
                        if (mode != InputMode.PreventUserInput) {
                            dismissable.dismiss()
                        }
                        throw e
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    try {
                        // TimedAction is built with popup as its state, and the limit passed to
                        // withTimeout is 1500L. label 2 is stored first so that a suspended wait
                        // resumes into the accepted branch.
                        val action = TimedAction(popup, null, 21)
                        this.label = 2
                        if (Timeouts.withTimeout(1500L, action, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (mode != InputMode.PreventUserInput) {
                            dismissable.dismiss()
                        }
                        throw e
                    }
                }
                // Reached on immediate success or on a successful resume. The timed action's
                // result is not returned, only Unit.
                if (mode != InputMode.PreventUserInput) {
                    dismissable.dismiss()
                }
                return unit
            }
            // Registers the token through the registrar's TokenSource and returns the outcome as a
            // Result. If the outcome is a HostIsNotMasterException failure, it logs a warning and
            // resets the host switcher first, then still returns the same failed Result, so the
            // caller sees the original error. Any other failure, or a success, is returned
            // straight after registration.
            5 -> {
                val registrar = first as PushRegistrar
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            // Resumed after the reset: the registration outcome comes back from
                            // second, where it was saved. The reset's own result is only checked
                            // for failure before the saved outcome is returned.
                            value = second
                            CoroutineHelpers.throwOnFailure(current)
                            return Result<Any?>(value)
                        }
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(current)
                    // Resumed after register suspended: the resume value is a Result, and its
                    // inner value is taken out so it can be checked the same way as an immediate
                    // return.
                    value = (current as Result<*>).value
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val source = registrar.tokenSource as TokenSource
                    val token = holder as String
                    this.label = 1
                    // label 1 is stored first so that a suspended register resumes into the unwrap
                    // branch above.
                    value = source.register(token, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // exceptionOrNull yields the error held by a failed outcome and null on success.
                // Only HostIsNotMasterException triggers the reset; other errors fall through
                // unchanged.
                val error = Result.exceptionOrNull(value)
                if (error != null && error is HostIsNotMasterException) {
                    (registrar.logger as com.vk.push.common.d)
                        .warn("Register for pushes has failed, received HostIsNotMasterException")
                    val switcher = registrar.hostSwitcher as HostSwitcher
                    // Saved in a field because locals are lost when the reset suspends, and the
                    // label 2 branch needs this outcome to return it.
                    this.second = value
                    this.label = 2
                    val resetResult = switcher.resetter.reset(this)
                    // The nested expression reduces to resetResult being the suspension marker.
                    // When reset finishes at once, execution falls through and returns the saved
                    // outcome.
                    if ((if (resetResult === suspended) resetResult else unit) === suspended) {
                        return suspended
                    }
                }
                // The wrapper is rebuilt around the raw value, so a failure stays a failure and a
                // success value is passed on as is.
                return Result<Any?>(value)
            }
            // Loads a value from the PushDataSource and compares it with the expected value,
            // calling refresh on the PushRefresher only when they differ. Example: if load returns
            // a value equal to expected, refresh is never called and Unit is returned; otherwise
            // one refresh runs, and its result is ignored.
            6 -> {
                val state = holder as PushServiceState
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                val expected: com.vk.push.common.a
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            // Resumed after refresh: a failure from it is raised here; otherwise
                            // the run ends with Unit.
                            CoroutineHelpers.throwOnFailure(current)
                            return unit
                        }
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed after load: the expected value is read from first, where label 0
                    // copied it before suspending, and current now holds the loaded value.
                    expected = first as com.vk.push.common.a
                    CoroutineHelpers.throwOnFailure(current)
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    expected = second as com.vk.push.common.a
                    // The source is fetched only at label 0. The copy of expected into first must
                    // happen before the call so that the label 1 branch can still compare after a
                    // suspension.
                    val source = state.sourceLazy.getValue() as PushDataSource
                    first = expected
                    this.label = 1
                    current = source.load(this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // areEqual compares with equals and treats two nulls as equal, so a null expected
                // value matches a null load result.
                if (Intrinsics.areEqual(expected, current)) {
                    return unit
                }
                val refresher = state.refresherLazy.getValue() as PushRefresher
                // first is cleared before the second suspension because the label 2 branch no
                // longer needs the expected value.
                first = null
                this.label = 2
                // refresh's return value matters only as the suspension marker; any other value
                // ends the run with Unit.
                if (refresher.refresh(this) !== suspended) {
                    return unit
                }
                unit = suspended
                return unit
            }
            // Passes the request and the RequestContext to the service's n, with this object as
            // continuation. It returns Unit once n completes, or the marker if n suspends; the
            // value n produces is not returned. Kinds 8 to 24 follow the same label handling and
            // differ in the types cast and the call made.
            7 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        // Unknown label: it is reported, and null is returned through unit.
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.b5
                    val request = second as npi.spay.r
                    val context = holder as RequestContext
                    // label 1 is stored before calling n so that a resume goes to the branch that
                    // only checks for failure and does not send the request a second time.
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same as kind 7, with a PayBindingRequestBody as the request; the service is held as
            // type cv and cast from b5.
            8 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.b5
                    val request = second as PayBindingRequestBody
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Identical in types and steps to kind 8; the two kinds differ only in their number.
            9 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.b5
                    val request = second as PayBindingRequestBody
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape, with a g4 service and an rt request, both reached through the cv type's
            // n.
            10 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.g4
                    val request = second as npi.spay.rt
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape as kind 7, with a b5 service and an x7 request.
            11 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.b5
                    val request = second as npi.spay.x7
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape, with an il service and an h7 request.
            12 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.il
                    val request = second as npi.spay.h7
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Here the service is not called directly. An xx block is built from service, request
            // and context with a null continuation, wrapped in FlowWrapper with 1, and the wrapper
            // is compared with the suspension marker before Unit is returned.
            13 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service = first as npi.spay.al
                    val request = second as npi.spay.ti
                    val context = holder as RequestContext
                    this.label = 1
                    val block = npi.spay.xx(service, request, context, null)
                    if ((FlowWrapper(block, 1) as Any?) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape as kind 7, with a b5 service and an sf request.
            14 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.b5
                    val request = second as npi.spay.sf
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Like kind 13, but builds a v5 block from an n0 service and a ti request before
            // wrapping it in FlowWrapper.
            15 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service = first as npi.spay.n0
                    val request = second as npi.spay.ti
                    val context = holder as RequestContext
                    this.label = 1
                    val block = npi.spay.v5(service, request, context, null)
                    if ((FlowWrapper(block, 1) as Any?) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape as kind 7, with a b5 service and a bh request.
            16 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.b5
                    val request = second as npi.spay.bh
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape, with a k00 service and a yl request.
            17 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.k00
                    val request = second as npi.spay.yl
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same k00 service type as kind 17, with a ds request instead.
            18 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.k00
                    val request = second as npi.spay.ds
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Like kinds 13 and 15: builds a ph block from an n0 service and an np request and
            // wraps it in FlowWrapper.
            19 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service = first as npi.spay.n0
                    val request = second as npi.spay.np
                    val context = holder as RequestContext
                    this.label = 1
                    val block = npi.spay.ph(service, request, context, null)
                    if ((FlowWrapper(block, 1) as Any?) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same ds request type as kind 18, but with an o5 service.
            20 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.o5
                    val request = second as npi.spay.ds
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape as kind 7, with a b5 service and a uv request.
            21 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.b5
                    val request = second as npi.spay.uv
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same label handling as kind 7, but the pr service is used directly, and its a method
            // receives the h request and the context.
            22 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service = first as npi.spay.pr
                    val request = second as npi.spay.h
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.a(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape, with a b5 service and a gv request.
            23 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.b5
                    val request = second as npi.spay.gv
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same shape, with a p6 service and a pw request.
            24 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(current)
                    } else {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val service: npi.spay.cv = first as npi.spay.p6
                    val request = second as pw
                    val context = holder as RequestContext
                    this.label = 1
                    if (service.n(request, context, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Reads a_3 from the first argument, derives a token from second through h.a, wraps
            // holder in a DisplayNameRequest and calls d with both. The ApiResponse it returns,
            // immediately or on resume, goes through c and is handed back wrapped in a Result.
            25 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed after d suspended: current already holds the ApiResponse, so control
                    // falls through to the conversion below.
                    CoroutineHelpers.throwOnFailure(current)
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val api = (first as ru.evtatia.sdk.auth.api.account.h).a_3
                    val token = ru.evtatia.sdk.auth.api.account.h.a(second as String)
                    val request = DisplayNameRequest(holder as String)
                    // label 1 is stored before d so that a resume skips the request and only
                    // converts the response.
                    this.label = 1
                    current = api.d(token, request, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // Runs on both paths. The cast throws ClassCastException if the call produced
                // anything other than an ApiResponse.
                val converted = ru.evtatia.sdk.kassa.payments.api.a.c(current as ApiResponse)
                return Result<Any?>(converted)
            }
            // Takes the repository from feature.x and the token from feature.t(), uses second as
            // the process id and holder as the confirm-email request, and calls g. Kinds 27 to 29
            // repeat this with their own request type and method, and in every case the response
            // is converted by c and wrapped in a Result.
            26 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resume path: current is the response delivered by the resume, and it is
                    // converted below exactly like an immediate return.
                    CoroutineHelpers.throwOnFailure(current)
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val feature = first as com.vk.push.core.feature.h
                    val repository = feature.x as ru.evtatia.sdk.auth.api.account.emailChange.a
                    val token = feature.t()
                    val processId = second as String
                    val request = holder as EmailChangeConfirmEmailRequest
                    // Stored first so that a suspended g resumes here without resending the
                    // request.
                    this.label = 1
                    current = repository.g(token, processId, request, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                val converted = ru.evtatia.sdk.kassa.payments.api.a.c(current as ApiResponse)
                return Result<Any?>(converted)
            }
            // Same as kind 26, with an EmailChangeConfirmPhoneRequest sent through f.
            27 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(current)
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val feature = first as com.vk.push.core.feature.h
                    val repository = feature.x as ru.evtatia.sdk.auth.api.account.emailChange.a
                    val token = feature.t()
                    val processId = second as String
                    val request = holder as EmailChangeConfirmPhoneRequest
                    this.label = 1
                    current = repository.f(token, processId, request, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // The conversion and Result wrapping match kind 26, so callers of every
                // email-change kind receive the same result shape.
                val converted = ru.evtatia.sdk.kassa.payments.api.a.c(current as ApiResponse)
                return Result<Any?>(converted)
            }
            // Same as kind 26, with an EmailChangeEnterPasswordRequest sent through h.
            28 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(current)
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val feature = first as com.vk.push.core.feature.h
                    val repository = feature.x as ru.evtatia.sdk.auth.api.account.emailChange.a
                    val token = feature.t()
                    val processId = second as String
                    val request = holder as EmailChangeEnterPasswordRequest
                    this.label = 1
                    current = repository.h(token, processId, request, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                val converted = ru.evtatia.sdk.kassa.payments.api.a.c(current as ApiResponse)
                return Result<Any?>(converted)
            }
            else -> {
                // Serves kind 29 and any kind not matched above: an EmailChangeSetEmailRequest
                // sent through i, with the same label handling as kind 26.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        // Unknown label: it is reported, and null is returned before any request
                        // is made.
                        Logger.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(current)
                } else {
                    CoroutineHelpers.throwOnFailure(current)
                    val feature = first as com.vk.push.core.feature.h
                    val repository = feature.x as ru.evtatia.sdk.auth.api.account.emailChange.a
                    val token = feature.t()
                    val processId = second as String
                    val request = holder as EmailChangeSetEmailRequest
                    this.label = 1
                    current = repository.i(token, processId, request, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // Same conversion as the other email-change kinds; the Result carries the
                // converted value, not the raw ApiResponse.
                val converted = ru.evtatia.sdk.kassa.payments.api.a.c(current as ApiResponse)
                return Result<Any?>(converted)
            }
        }
    }
}
