/*
 * Runs one of thirty unrelated coroutine bodies behind a single two-argument suspend lambda class,
 * and stateIndex picks the body for each instance. Calling invoke(p1, p2) makes create copy the
 * instance's captures into a fresh instance, storing p1 in slot2 for some bodies, and then starts
 * invokeSuspend at label 0. Each body is a resumable state machine: before a suspending call it
 * sets label, returns COROUTINE_SUSPENDED if the callee suspended, and is re-entered later with
 * the callee's value as result. captured1 and captured2 are fixed at construction, while slot1 and
 * slot2 hold inputs and also carry locals across suspensions. The bodies cover Compose animation
 * and scroll capture, shared-flow start policies, database invalidation and transactions, worker
 * foreground info, push-token and push-message handling, an OkHttp interceptor and lifecycle-bound
 * flow collection.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.RemoteException
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.RepeatOnLifecycleKt
import com.vk.push.core.base.AidlResult
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.InvalidateTokenResult
import com.vk.push.core.push.SendPushesResult
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlinx.coroutines.Job
import app.spay.G5
import app.spay.Mi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import spay.sdk.RedirectActivity
import unnamed.SuspendMarker.COROUTINE_SUSPENDED

/**
 * Suspend lambda shared by many call sites: [stateIndex] selects the body that runs,
 * [label] records where that body resumes after a suspension.
 */
class MultiSuspendLambda : SuspendLambda, TwoArgFunction {

    /**
     * Fixed for the life of the instance, and create passes the same index on, so every copy runs
     * the same body. Indices 0 to 28 have their own branch. Any other value, including the 29 that
     * create passes for the last shape, runs the final else branch.
     */
    val stateIndex: Int

    /**
     * Starts at 0 in every new instance. If the running body has no branch for the current label,
     * it reaches the "call to 'resume' before 'invoke'" error.
     */
    var label: Int = 0

    /**
     * Input for many bodies. Bodies 6, 9 and 12 also overwrite it to keep a local alive across a
     * suspension, so the type it holds depends on the current label.
     */
    var slot1: Any? = null
    /**
     * Receives invoke's first argument for bodies whose create branch sets it. Bodies 6, 9, 11,
     * 12, 13, 14, 16, 18, 19 and 28 overwrite it to carry a local across a suspension. Bodies 12,
     * 16 and 19 set it to null before their last wait, so the instance no longer references that
     * value while suspended.
     */
    var slot2: Any? = null
    /**
     * Set once by every constructor and never reassigned; create reads both captures to build the
     * next copy.
     */
    val captured1: Any?
    val captured2: Any?

    constructor(policy: StartPolicy, upstream: CollectableFlow, sink: SharedFlowSink, initialValue: Any?, completion: Continuation2?) : super(2, completion) {
        // Used only for body 8. initialValue goes to slot2 so that body 8 can hand it to its
        // body-7 command handler as that handler's captured2. There, STOP_AND_RESET_REPLAY_CACHE
        // either emits it or, for the NO_VALUE sentinel, resets the replay cache.
        stateIndex = 8
        slot1 = policy
        captured1 = upstream
        captured2 = sink
        slot2 = initialValue
    }

    /**
     * Builds body 4 with slot1 as the function to run. slot2 stays null until create stores
     * invoke's first argument there, to be used as that function's argument.
     */
    constructor(context: DispatcherContext, deferred: AwaitableResult, block: OneArgFunction, completion: Continuation2?) : super(2, completion) {
        stateIndex = 4
        captured1 = context
        captured2 = deferred
        slot1 = block
    }

    /**
     * Shape that create uses for the lifecycle bodies 22 to 29: the owner goes to slot2, the
     * Lifecycle.State to slot1, the flow to captured1 and the object handed to the block to
     * captured2.
     */
    constructor(owner: Any?, state: Lifecycle.State, flow: CollectableFlow, completion: Continuation2?, target: Any?, index: Int) : super(2, completion) {
        stateIndex = index
        slot2 = owner
        slot1 = state
        captured1 = flow
        captured2 = target
    }

    /**
     * Two-capture shape used by bodies 6, 9 and 12. slot1 and slot2 start null, and create fills
     * slot2 from invoke's first argument for bodies 6 and 9 only.
     */
    constructor(first: Any?, second: Any?, completion: Continuation2?, index: Int) : super(2, completion) {
        stateIndex = index
        captured1 = first
        captured2 = second
    }

    /**
     * Three-value shape in which first becomes slot1. Bodies 0, 3, 7, 10, 13, 14 and 16 then get
     * invoke's first argument in slot2 from create, while bodies 11, 18, 19 and 28 leave slot2
     * null.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation2?, index: Int) : super(2, completion) {
        stateIndex = index
        slot1 = first
        captured1 = second
        captured2 = third
    }

    /**
     * Four-value shape for bodies 1, 2, 5, 15, 17 and 20. first goes to slot2 and second to slot1,
     * so create passes slot2 before slot1 to keep each value in place.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation2?, index: Int) : super(2, completion) {
        stateIndex = index
        slot2 = first
        slot1 = second
        captured1 = third
        captured2 = fourth
    }

    /**
     * Builds body 21, with the flow in slot2 and the collector target in slot1, following the same
     * order as the four-value shape.
     */
    constructor(flow: StateFlow2, completion: Continuation2?, target: npi.spay.n7, screen: Mi, context: Context) : super(2, completion) {
        stateIndex = 21
        slot2 = flow
        slot1 = target
        captured1 = screen
        captured2 = context
    }

    /**
     * Resumes the body selected by stateIndex at the step stored in label. A fresh run starts with
     * label 0, which begins the body. Later calls carry the awaited call's value in result and
     * jump to the branch whose label was set just before that call. A branch returns
     * COROUTINE_SUSPENDED to leave the coroutine parked, returns a final value to complete it, or
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        return when (stateIndex) {
            // Wraps the receiver from invoke, the callback and the two captures in a
            // ScopedBlockLambda built with 0 and runs it through ScopeBuilders.runInScope.
            0 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val receiver = slot2 as ReceiverScope
                        val callback = slot1 as OneArgFunction
                        val owner = captured1 as HandlerOwner
                        val holder = captured2 as StateHolder
                        val block = ScopedBlockLambda(receiver, callback, owner, holder, null, 0)
                        label = 1
                        if (ScopeBuilders.runInScope(block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> Result.unwrap(result)
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Both the direct path and the resumed label-1 path end here, so body 0 has no
                // Unit result; null is returned only if throwUnreachable returns.
                Logger2.throwUnreachable()
                null
            }
            // Animates an AnimatedValue to the value in slot2, then reports the value that was
            // reached.
            1 -> {
                val animated = slot1 as AnimatedValue
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        // Does nothing when the requested value already equals the current target:
                        // neither the animation nor the listener runs. For example, a target of 1f
                        // against a targetState of 1f returns Unit at once.
                        if (Intrinsics2.areEqual(slot2, animated.targetState.value)) {
                            return Unit
                        }
                        val target = slot1 as AnimatedValue
                        val value = slot2
                        // The spec is read from the captured state when this step runs, so each
                        // run uses whatever spec that state holds at that moment.
                        val spec = (captured1 as MutableStateRef).value as AnimSpec
                        label = 1
                        if (AnimatedValue.animateTo(target, value, spec, null, null, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> Result.unwrap(result)
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Runs after the animation finishes on either path. A null listener skips the
                // report; otherwise the listener receives animated.currentValue().
                val listener = (captured2 as MutableStateRef).value as OneArgFunction?
                if (listener != null) {
                    listener.invoke(animated.currentValue())
                }
                Unit
            }
            // Handles a scroll-capture image request. It converts the captured Rect to IntBounds,
            // asks the Compose callback for the captured area, and hands the result back as a Rect
            // to the Consumer in captured2.
            2 -> {
                val captured: Any?
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val callback = slot2 as ComposeScrollCaptureCallback
                        val session = slot1 as ScrollCaptureSession
                        val rect = captured1 as Rect
                        // Coordinates are copied in left, top, right, bottom order, so Rect(0,
                        // 100, 1080, 700) becomes IntBounds(0, 100, 1080, 700).
                        val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                        label = 1
                        captured = callback.onScrollCaptureImageRequest(session, bounds, this)
                        if (captured === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // On resume, result is the IntBounds the callback produced; it is converted
                    // back with PlatformHelpers.toAndroidRect before accept.
                    1 -> {
                        Result.unwrap(result)
                        captured = result
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (captured2 as Consumer<Rect>).accept(PlatformHelpers.toAndroidRect(captured as IntBounds))
                Unit
            }
            // Runs a ScrollTarget block under the session's mutex. It then settles
            // session.pendingSignal and the isActive and isPending flags on success, cancellation
            // and failure alike.
            3 -> {
                val session = slot1 as ScrollSession
                // The signal is read before branching, so the same signal object is completed
                // whether the body finishes on the first call or after resuming.
                val signal = session.pendingSignal
                var job: Job? = null
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        // The Job of the scope passed to invoke is needed only to build the block
                        // on first entry; on resume job stays null and is not read.
                        job = CoroutineHelpers.requireJob((slot2 as CoroutineScopeRef).coroutineContext)
                    }
                    1 -> {
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    if (label == 0) {
                        session.isActive = true
                        val mutex = session.mutex
                        val block = ScopedBlockLambda(captured1 as ScrollTarget, session, captured2 as ScrollListener, job, null, 1)
                        // label is set inside the try, so a resume goes to the else branch and
                        // still reaches the cleanup in the catch branches and below.
                        label = 1
                        if (mutex.mutate(MutatePriority2.Default, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        Result.unwrap(result)
                    }
                    // markDone runs only on a normal finish; both catch branches skip it.
                    signal.markDone()
                } catch (cancellation: CancellationException) {
                    session.isActive = false
                    signal.complete(cancellation)
                    session.isPending = false
                    throw cancellation
                } catch (error: Throwable) {
                    session.isActive = false
                    signal.complete(null)
                    session.isPending = false
                    throw error
                }
                session.isActive = false
                signal.complete(null)
                session.isPending = false
                Unit
            }
            // Runs the function in slot1 on the argument in slot2 inside withContext on the
            // captured dispatcher context and discards that result. It then awaits the captured
            // AwaitableResult and returns its value.
            4 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val argument = slot2
                        val context = captured1 as DispatcherContext
                        val function = slot1 as OneArgFunction
                        val block = InvokeWithArgLambda(function, argument, null)
                        label = 1
                        if (CoroutineHelpers.withContext(context, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> Result.unwrap(result)
                    2 -> {
                        Result.unwrap(result)
                        return result
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val deferred = captured2 as AwaitableResult
                label = 2
                // The await result is returned as is. If it is COROUTINE_SUSPENDED, the label-2
                // resume later returns the awaited value.
                deferred.await(this)
            }
            // Collects the flow returned by b.m for a ValueReader over the state, using a
            // CollectorLambda built from the state, callback, host and target. The body completes
            // with Unit when that collection returns.
            5 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val state = slot2 as ObservedState
                        val callback = slot1 as OneArgFunction
                        val host = captured1 as ObserverHost
                        val target = captured2 as ObserverTarget
                        label = 1
                        val collected = androidx.compose.runtime.b.m(ValueReader(state, 20))
                            .collect(CollectorLambda(state, callback, host, target, 2), this)
                        if (collected === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Handles one ChannelResult2 passed in through invoke and keeps the newest value in
            // the shared ObjectRef2.
            6 -> {
                val latest: ObjectRef2
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val received = (slot2 as ChannelResult2).value
                        latest = captured1 as ObjectRef2
                        // A result that is not a failure only replaces latest.element and returns
                        // Unit. With values 3 then 5, the ref ends up holding 5 and nothing has
                        // been emitted yet.
                        val failed = received is FailedResult
                        if (!failed) {
                            latest.element = received
                        }
                        val downstream = captured2 as ValueCollector
                        if (!failed) {
                            return Unit
                        }
                        // A failure that is a ClosedResult with a cause rethrows that cause. Any
                        // other failure flushes the pending value downstream.
                        val closed = if (received is ClosedResult) received else null
                        val cause = if (closed != null) closed.cause else null
                        if (cause != null) {
                            throw cause
                        }
                        val pending = latest.element
                        if (pending != null) {
                            // NULL_VALUE in the ref is emitted as null. A ref that still holds
                            // plain null has nothing pending, so emit is skipped.
                            val emitted = if (pending !== FlowUtils.NULL_VALUE) pending else null
                            // received and latest are saved so the label-1 resume can restore
                            // latest after emit suspends.
                            slot2 = received
                            slot1 = latest
                            label = 1
                            if (downstream.emit(emitted, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> {
                        latest = slot1 as ObjectRef2
                        Result.unwrap(result)
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // After a flush, or when nothing was pending, latest is set to DONE_VALUE.
                // Continuing the example, a close without a cause emits 5 and then marks the ref
                // DONE_VALUE.
                latest.element = FlowUtils.DONE_VALUE
                Unit
            }
            // Reacts to one StartCommand, which arrives through invoke into slot2, for the shared
            // sink in captured1. Body 8 builds this body with the upstream flow in slot1 and body
            // 8's initial value in captured2.
            7 -> {
                val sink = captured1 as SharedFlowSink
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        when (slot2 as StartCommand) {
                            StartCommand.START -> {
                                val upstream = slot1 as CollectableFlow
                                label = 1
                                // START suspends for as long as the upstream collection runs,
                                // emitting into the sink; STOP does nothing here.
                                if (upstream.collect(sink, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                            }
                            StartCommand.STOP -> Unit
                            StartCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                                // NO_VALUE means no initial value was given, so the replay cache
                                // is cleared; otherwise the initial value is pushed back into the
                                // sink with tryEmit.
                                if (captured2 === Sentinels.NO_VALUE) {
                                    sink.resetReplayCache()
                                } else {
                                    sink.tryEmit(captured2)
                                }
                                Unit
                            }
                            else -> {
                                Logger2.throwNoWhenBranchMatched()
                                null
                            }
                        }
                    }
                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Starts sharing upstream into the sink according to the StartPolicy, which is
            // compared by identity with EAGERLY and LAZILY.
            8 -> {
                val upstream = captured1 as CollectableFlow
                val sink = captured2 as SharedFlowSink
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val policy = slot1 as StartPolicy
                        // EAGERLY collects at once and returns Unit when collection ends, either
                        // directly or on the label-1 resume.
                        if (policy === StartPolicies.EAGERLY) {
                            label = 1
                            if (upstream.collect(sink, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        if (policy !== StartPolicies.LAZILY) {
                            // Any other policy turns the sink's subscription count into commands,
                            // drops repeats with distinct and handles each command through a
                            // body-7 instance. Label 4 marks this path.
                            val commands = FlowUtils.distinct(policy.commandFlow((sink as SubscribedFlow).subscriptionCount()))
                            val commandHandler = MultiSuspendLambda(upstream, sink, slot2, null, 7)
                            label = 4
                            if (FlowUtils.collectLatest(commands, commandHandler, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        // LAZILY first waits at label 2 until the subscription-count flow gives a
                        // value that FlowPredicateLambda accepts, then collects at label 3.
                        val subscriptionCount = (sink as SubscribedFlow).subscriptionCount()
                        val predicate = FlowPredicateLambda(2, null, 0)
                        label = 2
                        if (FlowUtils.first(subscriptionCount, predicate, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        Result.unwrap(result)
                        return Unit
                    }
                    2 -> Result.unwrap(result)
                    // Labels 3 and 4 mark the two final collections, so resuming at either one
                    // just finishes the body.
                    3, 4 -> {
                        Result.unwrap(result)
                        return Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                label = 3
                if (upstream.collect(sink, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            // Drives a per-frame loop that shares a FloatRef2 with each FrameLambda. The ref
            // starts at 1f, and a value of 0f makes the loop wait on a change flow.
            9 -> {
                val scope: CoroutineScopeRef
                val ref: FloatRef2
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        scope = slot2 as CoroutineScopeRef
                        ref = FloatRef2()
                        ref.element = 1.0f
                    }
                    1 -> {
                        ref = slot1 as FloatRef2
                        scope = slot2 as CoroutineScopeRef
                        Result.unwrap(result)
                        // A resume after a frame checks the ref before re-entering the loop. If
                        // the frame block set it to 0f, the body first waits for the first value
                        // from the changes flow that FramePredicateLambda accepts.
                        if (ref.element == 0.0f) {
                            val changes = androidx.compose.runtime.b.m(ValueReader(scope, 28))
                            val predicate = FramePredicateLambda(2, null)
                            slot2 = scope
                            slot1 = ref
                            label = 2
                            if (FlowUtils.first(changes, predicate, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    2 -> {
                        ref = slot1 as FloatRef2
                        scope = slot2 as CoroutineScopeRef
                        Result.unwrap(result)
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Each pass saves scope and ref and sets label 1 before awaiting the next frame,
                // so a resume can rebuild both locals. The loop is left only by a break after a
                // suspended call, which returns COROUTINE_SUSPENDED, or through the context check
                // below; there is no Unit result.
                while (true) {
                    val state = captured1 as MutableStateRef
                    val target = captured2 as FrameTarget
                    val frameBlock = FrameLambda(state, target, ref, scope, 4)
                    slot2 = scope
                    slot1 = ref
                    label = 1
                    // A context that holds an element under FrameContextKeys.KEY is rejected
                    // before the frame clock is used.
                    if (context.get(FrameContextKeys.KEY) != null) {
                        Logger2.throwIllegalContext()
                        return null
                    }
                    if (FrameClocks.frameClock(context).awaitFrame(frameBlock, this) === COROUTINE_SUSPENDED) {
                        break
                    }
                    // When the frame call returned without suspending, the same zero check runs
                    // inline. With the ref still at 1f, the loop goes straight to the next frame.
                    if (ref.element == 0.0f) {
                        val changes = androidx.compose.runtime.b.m(ValueReader(scope, 28))
                        val predicate = FramePredicateLambda(2, null)
                        slot2 = scope
                        slot1 = ref
                        label = 2
                        if (FlowUtils.first(changes, predicate, this) === COROUTINE_SUSPENDED) {
                            break
                        }
                    }
                }
                COROUTINE_SUSPENDED
            }
            // Moves a seekable controller toward the captured target, either by snapping through
            // SnapLambda or by animating the current progress down to 0f.
            10 -> {
                val target = captured1 as TransitionTarget
                val controller = slot1 as SeekableController
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val scope = slot2 as CoroutineScopeRef
                        val currentTarget = controller.currentTarget
                        val progress = controller.progress
                        // When the current target differs, the snap runs under the controller's
                        // mutex only if an animation exists. With no animation, the body returns
                        // Unit and does nothing.
                        if (!Intrinsics2.areEqual(currentTarget.value, target)) {
                            label = 1
                            val animation = controller.animation
                            var outcome: Any? = Unit
                            if (animation != null) {
                                val locked = MutexUtils.withLock(controller.mutex, SnapLambda(animation, controller, target, null), this)
                                if (locked === COROUTINE_SUSPENDED) {
                                    outcome = locked
                                }
                            }
                            if (outcome !== COROUTINE_SUSPENDED) {
                                return Unit
                            }
                        } else {
                            // The duration is converted from nanoseconds to whole milliseconds,
                            // and the tween length is that duration scaled by progress and
                            // truncated by toInt. For example, 300000000 ns gives 300 ms, and a
                            // progress of 0.5 gives a 150 ms tween from 0.5 to 0f.
                            val durationMillis = (captured2 as TimedAnimation).durationNanos() / 1000000L
                            val floatValue = progress.floatValue
                            val spec = AnimationSpecs.tween((progress.floatValue * durationMillis).toInt(), 6, null)
                            val onProgress = ProgressLambda(scope, controller, target, 12)
                            label = 2
                            if (Animations.animate(floatValue, 0.0f, 0.0f, spec, onProgress, this) !== COROUTINE_SUSPENDED) {
                                return Unit
                            }
                        }
                        COROUTINE_SUSPENDED
                    }
                    // Both paths end with Unit after their suspension.
                    1, 2 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Hands a progress flow to the block in captured1 and checks afterwards that the block
            // collected it.
            11 -> {
                val collected: BooleanRef2
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        // A disabled FeatureSwitch skips everything, including the collection
                        // check below.
                        if (!(slot1 as FeatureSwitch).isEnabled) {
                            return Unit
                        }
                        collected = BooleanRef2()
                        val block = captured1 as TwoArgFunction
                        val channel = (captured2 as ProgressHolder).channel as BufferedChannel2
                        // The holder's channel is wrapped in a ChannelFlow2 and then a
                        // CompletionFlow whose CollectedMarkerLambda sets the shared flag. The
                        // flag is kept in slot2 across the block's suspension.
                        val channelFlow = ChannelFlow2(channel, true)
                        val marker = CollectedMarkerLambda(collected, null, 1)
                        val progressFlow = CompletionFlow(channelFlow, marker)
                        slot2 = collected
                        label = 1
                        if (block.invoke(progressFlow, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        collected = slot2 as BooleanRef2
                        Result.unwrap(result)
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // If the block returned without the marker setting the flag, the body fails with
                // "You must collect the progress flow".
                if (collected.element) {
                    return Unit
                }
                Logger2.throwIllegalState("You must collect the progress flow")
                null
            }
            // Gets a usable TextClassifier under the provider's lock, then releases the lock. It
            // runs the block in captured2 with that classifier under a second timeout and returns
            // the block's result.
            12 -> {
                val mutex: Mutex2
                var classifier: TextClassifier? = null
                when (label) {
                    0, 1 -> {
                        val provider: TextClassifierProvider
                        if (label == 0) {
                            Result.unwrap(result)
                            provider = captured1 as TextClassifierProvider
                            val providerLock = provider.lock
                            mutex = providerLock
                            slot2 = mutex
                            slot1 = provider
                            label = 1
                            // Mutex and provider are stored before locking, so a suspended lock
                            // call can resume at label 1 with both.
                            if (providerLock.lock(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            provider = slot1 as TextClassifierProvider
                            mutex = slot2 as Mutex2
                            Result.unwrap(result)
                        }
                        try {
                            val current = provider.classifier
                            // A cached classifier is reused unless it is null or destroyed.
                            // Otherwise ClassifierLoadLambda loads one under Timeouts.withTimeout
                            // with 300L.
                            if (current != null && !current.isDestroyed) {
                                classifier = current
                            } else {
                                val load = ClassifierLoadLambda(provider, null, 3)
                                slot2 = mutex
                                // Only the mutex is needed when the load resumes at label 2, so
                                // the provider reference is dropped.
                                slot1 = null
                                label = 2
                                val loaded = Timeouts.withTimeout(300L, load, this)
                                if (loaded === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                                classifier = loaded as TextClassifier
                            }
                        } catch (error: Throwable) {
                            // Any failure while the lock is held, including a failed or timed-out
                            // load, unlocks before rethrowing.
                            mutex.unlock(null)
                            throw error
                        }
                    }
                    2 -> {
                        mutex = slot2 as Mutex2
                        try {
                            Result.unwrap(result)
                            classifier = result as TextClassifier
                        } catch (error: Throwable) {
                            mutex.unlock(null)
                            throw error
                        }
                    }
                    3 -> {
                        Result.unwrap(result)
                        return result
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The lock is released before the classifier is used, so the block limited by 200L
                // runs without holding it.
                mutex.unlock(null)
                val block = captured2 as TwoArgFunction
                val useClassifier = ClassifierUseLambda(classifier, block, null, 29)
                slot2 = null
                slot1 = null
                label = 3
                // Returns the block's result or COROUTINE_SUSPENDED; in the second case the
                // label-3 resume returns the result.
                Timeouts.withTimeout(200L, useClassifier, this)
            }
            // Runs a database transaction block in a context built from the scope's dispatcher,
            // then resumes the captured CancellableContinuation2 with the block's outcome.
            13 -> {
                val continuation: Continuation2
                val outcome: Any?
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        // The dispatcher is read from the context of the scope passed through
                        // invoke, under InterceptorKeys.KEY, and cast to Dispatcher2.
                        val dispatcher = (slot2 as CoroutineScopeRef).coroutineContext.get(InterceptorKeys.KEY) as Dispatcher2
                        val database = slot1 as RoomDatabase2
                        // The base context joins the dispatcher with a TransactionElement for it.
                        // The ThreadLocalElement is then built from that base context and the
                        // database's suspendingTransactionContext, so the two plus calls must run
                        // in this order.
                        val baseContext = dispatcher.plus(TransactionElement(dispatcher))
                        val suspendingTransactionContext = database.suspendingTransactionContext
                        val transactionContext = baseContext.plus(ThreadLocalElement(baseContext, suspendingTransactionContext))
                        continuation = captured1 as CancellableContinuation2
                        val block = captured2 as TransactionBlockLambda
                        slot2 = continuation
                        label = 1
                        outcome = CoroutineHelpers.withContext(transactionContext, block, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        continuation = slot2 as Continuation2
                        Result.unwrap(result)
                        outcome = result
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The continuation receives the outcome whether it came back directly or through
                // the label-1 resume.
                continuation.resumeWith(outcome)
                Unit
            }
            // Runs the block only for the newest created value. Each run publishes a new
            // ActiveJobEntry in the shared AtomicReference, cancels and joins the previous entry's
            // job, runs the block and then removes its own entry.
            14 -> {
                val reference = captured1 as AtomicReference<Any?>
                val entry: ActiveJobEntry
                var outcome: Any? = null
                when (label) {
                    0, 1 -> {
                        if (label == 0) {
                            Result.unwrap(result)
                            val scope = slot2 as CoroutineScopeRef
                            val job = CoroutineHelpers.requireJob(scope.coroutineContext)
                            // The factory in slot1 is called with the scope from invoke, and its
                            // result is paired with that scope's Job so that a later run can
                            // cancel it.
                            val created = (slot1 as OneArgFunction).invoke(scope)
                            entry = ActiveJobEntry(job, created)
                            val previous = reference.getAndSet(entry) as ActiveJobEntry?
                            if (previous != null) {
                                val previousJob = previous.job
                                slot2 = entry
                                label = 1
                                if (CoroutineHelpers.cancelAndJoin(previousJob, this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                        } else {
                            entry = slot2 as ActiveJobEntry
                            Result.unwrap(result)
                        }
                        try {
                            val block = captured2 as TwoArgFunction
                            val value = entry.value
                            slot2 = entry
                            label = 2
                            outcome = block.invoke(value, this)
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (error: Throwable) {
                            // The loop retries only while the compare fails and the reference
                            // still holds this entry. If run A was replaced by run B, A's compare
                            // fails, get() returns B and the loop ends, leaving B in place.
                            while (!reference.compareAndSet(entry, null) && reference.get() === entry) {
                            }
                            throw error
                        }
                    }
                    2 -> {
                        entry = slot2 as ActiveJobEntry
                        try {
                            Result.unwrap(result)
                            outcome = result
                        } catch (error: Throwable) {
                            while (!reference.compareAndSet(entry, null) && reference.get() === entry) {
                            }
                            throw error
                        }
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Clear the slot only if no newer entry replaced it meanwhile.
                while (!reference.compareAndSet(entry, null) && reference.get() === entry) {
                }
                // Returns the block's outcome, from either the direct call or the label-2 resume.
                outcome
            }
            // Collects, with collectLatest, the flow that b.m builds from a StateReaderLambda over
            // the source, handing each value to a TripleStateLambda over three captured states.
            // The body finishes with Unit when collection returns.
            15 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val source = slot2 as ObservedSource
                        val changes = androidx.compose.runtime.b.m(StateReaderLambda(source, 6))
                        val first = slot1 as MutableStateRef
                        val second = captured1 as MutableStateRef
                        val third = captured2 as MutableStateRef
                        val handler = TripleStateLambda(first, second, third, null)
                        label = 1
                        if (FlowUtils.collectLatest(changes, handler, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Streams table invalidations to the collector passed through invoke. It registers the
            // captured table ids with the tracker, syncs when needed, collects the tracker's
            // invalidation flow and releases the ids when collection ends.
            16 -> {
                val tables = captured1 as IntArray
                val tracker = slot1 as InvalidationTracker2
                val collector: ValueCollector
                var syncContext: Any? = null
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        collector = slot2 as ValueCollector
                        // If acquire returns false, the context lookup is skipped, syncContext
                        // stays null and the sync step is left out.
                        if ((tracker.observedTables as TableObserverCounts).acquire(tables)) {
                            val database = tracker.database as RoomDatabase2
                            slot2 = collector
                            label = 1
                            // A null context from acquireContext also skips the sync step; a
                            // non-null one is the context in which SyncTablesLambda runs at label
                            // 2.
                            syncContext = CoroutineHelpers.acquireContext(database, false, this)
                            if (syncContext === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> {
                        collector = slot2 as ValueCollector
                        Result.unwrap(result)
                        syncContext = result
                    }
                    2 -> {
                        collector = slot2 as ValueCollector
                        Result.unwrap(result)
                    }
                    // Resuming after the final collection releases the tables whether the collect
                    // ended with an error or normally. A normal end is then turned into
                    // NothingValueException.
                    3 -> {
                        try {
                            Result.unwrap(result)
                        } catch (error: Throwable) {
                            (tracker.observedTables as TableObserverCounts).release(tables)
                            throw error
                        }
                        (tracker.observedTables as TableObserverCounts).release(tables)
                        throw NothingValueException()
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (syncContext != null) {
                    val sync = SyncTablesLambda(tracker, null, 22)
                    slot2 = collector
                    label = 2
                    if (CoroutineHelpers.withContext(syncContext as CoroutineContext2, sync, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                try {
                    // Each collection gets its own ObjectRef2, which CollectorLambda uses together
                    // with the table names and ids.
                    val ref = ObjectRef2(0)
                    val invalidationFlow = tracker.invalidationFlow as SharedFlow2
                    val names = captured2 as Array<String>
                    val tableCollector = CollectorLambda(ref, collector, names, tables)
                    slot2 = null
                    label = 3
                    if (invalidationFlow.collect(tableCollector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (error: Throwable) {
                    (tracker.observedTables as TableObserverCounts).release(tables)
                    throw error
                }
                (tracker.observedTables as TableObserverCounts).release(tables)
                // A collect that returns without suspending also ends here, so a normal end of the
                // invalidation flow is reported as NothingValueException after the tables are
                // released.
                throw NothingValueException()
            }
            // Gets ForegroundInfo from an important worker and applies it through the
            // ForegroundUpdater on its serial executor, suspending until that future finishes.
            17 -> {
                val runner = slot1 as ForegroundWorkRunner
                val worker = slot2 as ListenableWorker2
                val foregroundResult: Any?
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val infoFuture = worker.getForegroundInfoAsync()
                        label = 1
                        foregroundResult = WorkerFutures.awaitWithCancel(infoFuture, worker, this)
                        if (foregroundResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        Result.unwrap(result)
                        foregroundResult = result
                    }
                    2 -> {
                        Result.unwrap(result)
                        return result
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null ForegroundInfo fails with a message naming the worker class, for example
                // "Worker was marked important (SyncWorker) but did not provide ForegroundInfo".
                val foregroundInfo = foregroundResult as ForegroundInfo2?
                if (foregroundInfo == null) {
                    Logger2.throwIllegalState(
                        StringHelpers.appendAndBuild(
                            StringBuilder("Worker was marked important ("), runner.workerClassName,
                            ") but did not provide ForegroundInfo"
                        )
                    )
                    return null
                }
                WorkLogger.get()
                val updater = captured1 as ForegroundUpdater
                val context = captured2 as Context
                // The worker's id from its params is passed to ForegroundTask together with the
                // info and context.
                val workId: UUID = worker.params.id
                val serialExecutor = updater.taskExecutor.serialExecutor as SerialExecutor2
                val task = ForegroundTask(updater, workId, foregroundInfo, context)
                // The update task is scheduled on the updater's serial executor through
                // FutureResolverLambda, and the returned future is what the body waits on.
                val future = FutureAdapter.getFuture(FutureResolverLambda(6, serialExecutor, task))
                val delegate = future.delegate
                label = 2
                var outcome: Any? = null
                var completed = false
                try {
                    // A future that is already done is read without suspending. An
                    // ExecutionException is replaced by its cause, or by NullValueException when
                    // it has no cause.
                    if (delegate.isDone) {
                        outcome = ResolvableFuture.getUninterruptibly(future)
                        completed = true
                    }
                } catch (failure: ExecutionException) {
                    val cause = failure.cause
                    if (cause != null) {
                        throw cause
                    }
                    val missing = NullValueException()
                    Intrinsics2.sanitizeStackTrace(missing, Intrinsics2::class.java.name)
                    throw missing
                }
                // Otherwise the body waits on a CancellableContinuation2 that the future's
                // listener resumes on DirectExecutor. Cancelling the coroutine cancels the future
                // through CancelFutureLambda.
                if (!completed) {
                    val continuation = CancellableContinuation2(1, PlatformHelpers.intercepted(this))
                    delegate.addListener(ResumeOnCompletion(19, future, continuation), DirectExecutor.INSTANCE)
                    continuation.invokeOnCancellation(CancelFutureLambda(future, 23))
                    outcome = continuation.getResult()
                }
                // Either the future's value or COROUTINE_SUSPENDED; in the second case the label-2
                // resume returns the value later.
                outcome
            }
            // Reports an issue with its error unless the issue's lowercased name appears in the
            // list returned by reporter.b.
            18 -> {
                val error = captured2 as Throwable
                val reporter = captured1 as com.vk.push.core.data.repository.c
                val issue = slot1 as com.vk.push.core.data.repository.f
                val issueName: String
                val ignoredKeys: Any?
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        // Locale.ROOT keeps the lowercasing independent of the device locale, so
                        // an issue named TOKEN_INVALIDATED becomes "token_invalidated".
                        issueName = issue.name.lowercase(Locale.ROOT)
                        val keySource = reporter.b
                        slot2 = issueName
                        label = 1
                        ignoredKeys = keySource.a(this)
                        if (ignoredKeys === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        issueName = slot2 as String
                        Result.unwrap(result)
                        ignoredKeys = result
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A name found in the list suppresses both the d.error message and the call to
                // reporter.a.a; otherwise both run with the issue and the error.
                if (!(ignoredKeys as List<*>).contains(issueName)) {
                    reporter.d.error("issueKey: " + issue + ", error: " + error)
                    reporter.a.a(error, issue)
                }
                Unit
            }
            // Invalidates the push token for a caller. It reads the stored host, validates the
            // caller, clears push storage on success, reports the result back over the
            // AsyncCallback and then starts a re-subscription.
            19 -> {
                val invalidator = slot1 as TokenInvalidator
                val storage = invalidator.pushStorage
                val logger = invalidator.logger
                val host: String?
                var outcome: Any?
                val validated: Boolean
                when (label) {
                    0, 1 -> {
                        val hostResult: Any?
                        if (label == 0) {
                            Result.unwrap(result)
                            logger.info("Validating host...")
                            label = 1
                            hostResult = (storage as PushStorageImpl).getHost(this)
                            if (hostResult === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            Result.unwrap(result)
                            hostResult = result
                        }
                        host = hostResult as String?
                        val validator = invalidator.callerValidator
                        val caller = captured1 as CallerInfo
                        slot2 = host
                        label = 2
                        outcome = validator.validate(caller, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // validated marks that the caller check has just finished and storage
                        // still has to be cleared.
                        validated = true
                    }
                    2 -> {
                        host = slot2 as String?
                        Result.unwrap(result)
                        outcome = (result as ResultBox).value
                        validated = true
                    }
                    3 -> {
                        host = slot2 as String?
                        Result.unwrap(result)
                        outcome = InvalidateTokenResult.OK
                        // A resume after clearing sets the outcome to OK and validated to false,
                        // so the clear does not run again.
                        validated = false
                    }
                    4 -> {
                        Result.unwrap(result)
                        return Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Storage is cleared only when validation did not produce a ResultFailure; a
                // failed validation keeps its failure as the outcome.
                if (validated && outcome !is ResultFailure) {
                    logger.info("Clearing push storage...")
                    slot2 = host
                    label = 3
                    if ((storage as PushStorageImpl).clear(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    outcome = InvalidateTokenResult.OK
                }
                if (outcome !is ResultFailure) {
                    // The host event is sent only for a successful outcome with a non-null,
                    // non-blank host read at the start.
                    if (host != null && !StringChecks.isBlank(host)) {
                        invalidator.analytics.a(HostEvent(host, AnalyticsParam.HOST))
                    }
                    logger.info("Invalidating token has successfully finished")
                }
                val error = ResultBox.exceptionOrNull(outcome)
                if (error != null) {
                    invalidator.issueReporter.a(error, com.vk.push.core.data.repository.f.TOKEN_INVALIDATED)
                }
                // The outcome is converted with a.Q and sent to the caller. A RemoteException from
                // the callback is logged and does not stop the re-subscription.
                val aidlResult: AidlResult = com.vk.push.core.utils.a.Q(outcome)
                try {
                    (captured2 as AsyncCallback).onResult(aidlResult)
                } catch (e: RemoteException) {
                    logger.error("Return token invalidated result by ipc has failed")
                }
                // Re-subscription runs whether the invalidation succeeded or failed. A
                // TokenResubscribeListener is registered once in each argument position of
                // register.
                logger.info("Calling re-subscription to retrieve a new push token")
                val callbacks = ResubscribeCallbacks()
                val resubscribeCallback = ResubscribeCallback(callbacks)
                callbacks.register(TokenResubscribeListener(invalidator), null)
                callbacks.register(null, TokenResubscribeListener(invalidator))
                val subscribeComponent = invalidator.subscribeComponent
                // Without a SubscribeComponent the body logs an error and ends with Unit;
                // otherwise it suspends at label 4 on subscribe.
                if (subscribeComponent == null) {
                    logger.error("SubscribeComponent is not initialized")
                    return Unit
                }
                slot2 = null
                label = 4
                if (subscribeComponent.subscribe(resubscribeCallback, this) !== COROUTINE_SUSPENDED) Unit else COROUTINE_SUSPENDED
            }
            // Delivers push messages for a caller. It validates the caller, sends the messages if
            // validation passed, reports any error and returns the outcome over the AsyncCallback
            // in captured1.
            20 -> {
                val handler = slot2 as PushMessageHandler
                val logger = handler.logger
                var outcome: Any?
                val validated: Boolean
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val validator = handler.callerValidator
                        val caller = slot1 as CallerInfo
                        label = 1
                        outcome = validator.validate(caller, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        validated = true
                    }
                    1 -> {
                        Result.unwrap(result)
                        outcome = (result as ResultBox).value
                        validated = true
                    }
                    2 -> {
                        Result.unwrap(result)
                        // After resuming from sendPushes, validated is false, so the send step
                        // below is not repeated.
                        outcome = result as SendPushesResult
                        validated = false
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A ResultFailure from validation skips sendPushes and becomes the outcome sent to
                // the caller.
                if (validated) {
                    val messages = captured2 as List<*>
                    if (outcome !is ResultFailure) {
                        label = 2
                        val sent = PushMessageHandler.sendPushes(handler, messages, this)
                        if (sent === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        outcome = sent as SendPushesResult
                    }
                }
                if (outcome !is ResultFailure) {
                    (logger.value as com.vk.push.common.d).info("Messages receiving is successful")
                }
                // Errors are reported with MESSAGE_RECEIVED. The outcome, failed or not, is
                // converted with a.Q and sent, and a RemoteException is only logged.
                val error = ResultBox.exceptionOrNull(outcome)
                if (error != null) {
                    handler.issueReporter.a(error, com.vk.push.core.data.repository.f.MESSAGE_RECEIVED)
                }
                val aidlResult: AidlResult = com.vk.push.core.utils.a.Q(outcome)
                try {
                    (captured1 as AsyncCallback).onResult(aidlResult)
                } catch (e: RemoteException) {
                    (logger.value as com.vk.push.common.d).error("Messages received result by ipc has failed")
                }
                Unit
            }
            // Collects the StateFlow2 in slot2 with a u1 collector built from the target, screen
            // and context, and finishes with Unit when collection returns.
            21 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val flow: CollectableFlow = slot2 as StateFlow2
                        val target = slot1 as npi.spay.n7
                        val screen = captured1 as Mi
                        val context = captured2 as Context
                        val collector = npi.spay.u1(target, screen, context, 1)
                        label = 1
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // repeatOnLifecycle runs the block each time the activity's lifecycle reaches at least
            // the given state and cancels it when the lifecycle falls below that state. It returns
            // once the lifecycle is destroyed, and this body then completes with Unit.
            22 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val activity = slot2 as AppCompatActivity
                        val stateS = slot1 as Lifecycle.State
                        val flow = captured1 as EventFlow2
                        val redirectActivity = captured2 as RedirectActivity
                        val execBlock = npi.spay.j9(flow, null, redirectActivity, 8)
                        label = 1
                        if (RepeatOnLifecycleKt.repeatOnLifecycle(activity, stateS, execBlock, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Same lifecycle-bound pattern as body 22 with an Mi owner, passing 11 to j9. The
            // owner in slot2 and the object in captured2 are each cast to Mi.
            23 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val owner = slot2 as Mi
                        val stateS = slot1 as Lifecycle.State
                        val flow = captured1 as EventFlow2
                        val serviceInterface = captured2 as Mi
                        val execBlock = npi.spay.j9(flow, null, serviceInterface, 11)
                        label = 1
                        if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, stateS, execBlock, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Lifecycle-bound pattern as in body 22 for a G5 owner, passing 10 to j9.
            24 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val owner = slot2 as G5
                        val stateS = slot1 as Lifecycle.State
                        val flow = captured1 as EventFlow2
                        val serviceInterface = captured2 as G5
                        val execBlock = npi.spay.j9(flow, null, serviceInterface, 10)
                        label = 1
                        if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, stateS, execBlock, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Lifecycle-bound pattern as in body 22 for a qq owner, but the flow in captured1 is
            // cast to StateFlow2 rather than EventFlow2.
            25 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)

                        val owner = this.slot2
                        val stateS = this.slot1

                        val stateFlow = this.captured1
                        val serviceInterface = this.captured2

                        owner as npi.spay.qq

                        stateS as Lifecycle.State
                        stateFlow as StateFlow2
                        serviceInterface as npi.spay.qq
                        val execBlock = npi.spay.j9(stateFlow, null, serviceInterface, 13)
                        label = 1
                        if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, stateS, execBlock, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }

                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }

                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Lifecycle-bound pattern as in body 22 for a w2 owner with an EventFlow2, passing 14
            // to j9.
            26 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val owner = this.slot2
                        val stateS = this.slot1
                        val stateFlow = this.captured1
                        val serviceInterface = this.captured2

                        owner as npi.spay.w2

                        stateS as Lifecycle.State
                        stateFlow as EventFlow2
                        serviceInterface as npi.spay.w2
                        val execBlock = npi.spay.j9(stateFlow, null, serviceInterface, 14)
                        label = 1
                        if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, stateS, execBlock, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }

                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }

                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Lifecycle-bound pattern as in body 22. Unlike bodies 23 to 26, the owner and the
            // object passed to j9 are cast to different types, av and h8.
            27 -> {
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val owner = this.slot2
                        val stateS = this.slot1
                        val stateFlow = this.captured1
                        val serviceInterface = this.captured2

                        owner as npi.spay.av

                        stateS as Lifecycle.State
                        stateFlow as EventFlow2
                        serviceInterface as npi.spay.h8
                        val execBlock = npi.spay.j9(stateFlow, null, serviceInterface, 15)
                        label = 1
                        if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, stateS, execBlock, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Runs an OkHttp interceptor step. It lets requestHandler.b produce the request to
            // send, proceeds along the chain with it, passes the response to requestHandler.c and
            // returns that response.
            28 -> {
                try {
                    val requestHandler = this.captured1

                    requestHandler as npi.spay.s9
                    val caseIntercept = this.slot1 as Interceptor.Chain

                    val obj = when (label) {
                        0 -> {
                            Result.unwrap(result)
                            val request = caseIntercept.request()

                            this.label = 1
                            // The request used below is whatever b returns, directly or through
                            // the label-1 resume, and may differ from the chain's original
                            // request.
                            val invokeRequest = requestHandler.b(request, this)
                            if (invokeRequest === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            invokeRequest
                        }
                        1 -> {
                            Result.unwrap(result)
                            result
                        }
                        2 -> {
                            val e = this.slot2 as Response
                            Result.unwrap(result)
                            return (e)
                        }
                        else -> {
                            Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val updatedRequest = obj as Request
                    npi.spay.cv.f(updatedRequest)
                    // proceed runs the rest of the chain and returns its response; cv.f receives
                    // the request before that call and cv.g the response after it.
                    val response = caseIntercept.proceed(updatedRequest)
                    npi.spay.cv.g(response)

                    val responseTransformed = response

                    // The response is saved in slot2 so the label-2 resume can return it; whatever
                    // c returns is not used.
                    this.slot2 = responseTransformed
                    this.label = 2
                    if (requestHandler.c(responseTransformed, this) !== COROUTINE_SUSPENDED) {
                        return responseTransformed
                    }
                    COROUTINE_SUSPENDED
                } catch (throwable: Throwable) {
                    throw throwable
                }
            }
            else -> {
                // Body 29 and any unlisted index: lifecycle-bound pattern as in body 22 with an xr
                // owner, a StateFlow2 and an no object, passing 19 to j9.
                when (label) {
                    0 -> {
                        Result.unwrap(result)
                        val owner = slot2 as npi.spay.xr
                        val stateS = slot1 as Lifecycle.State
                        val stateFlow = captured1 as StateFlow2
                        val serviceInterface = captured2 as npi.spay.no
                        val execBlock = npi.spay.j9(stateFlow, null, serviceInterface, 19)
                        label = 1
                        if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, stateS, execBlock, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        Result.unwrap(result)
                        Unit
                    }
                    else -> {
                        Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
    }

    /**
     * Makes a new instance that runs the same body for one invoke, copying slot1, slot2 and the
     * captures into the fields the matching constructor uses. Bodies whose branch sets slot2 take
     * the invoke argument there, the others ignore value, and body 8 carries its initial value
     * over in slot2. Because each call builds its own copy, each run keeps its own label and
     * slots.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val captured2 = this.captured2
        val captured1 = this.captured1
        when (stateIndex) {
            0 -> {
                val esCreate = MultiSuspendLambda(slot1, captured1, captured2, completion, 0)
                esCreate.slot2 = value
                return esCreate
            }
            1 -> return MultiSuspendLambda(slot2, slot1, captured1, captured2, completion, 1)
            2 -> return MultiSuspendLambda(slot2, slot1, captured1, captured2, completion, 2)
            3 -> {
                val esCreate = MultiSuspendLambda(slot1, captured1, captured2, completion, 3)
                esCreate.slot2 = value
                return esCreate
            }
            4 -> {
                val esCreate = MultiSuspendLambda(captured1 as DispatcherContext, captured2 as AwaitableResult, slot1 as OneArgFunction, completion)
                esCreate.slot2 = value
                return esCreate
            }
            5 -> return MultiSuspendLambda(slot2, slot1, captured1, captured2, completion, 5)
            6 -> {
                val esCreate = MultiSuspendLambda(captured1, captured2, completion, 6)
                esCreate.slot2 = value
                return esCreate
            }
            7 -> {
                val esCreate = MultiSuspendLambda(slot1, captured1, captured2, completion, 7)
                esCreate.slot2 = value
                return esCreate
            }
            8 -> return MultiSuspendLambda(slot1 as StartPolicy, captured1 as CollectableFlow, captured2 as SharedFlowSink, slot2, completion)
            9 -> {
                val esCreate = MultiSuspendLambda(captured1, captured2, completion, 9)
                esCreate.slot2 = value
                return esCreate
            }
            10 -> {
                val esCreate = MultiSuspendLambda(slot1, captured1, captured2, completion, 10)
                esCreate.slot2 = value
                return esCreate
            }
            11 -> return MultiSuspendLambda(slot1, captured1, captured2, completion, 11)
            12 -> return MultiSuspendLambda(captured1, captured2, completion, 12)
            13 -> {
                val esCreate = MultiSuspendLambda(slot1, captured1, captured2, completion, 13)
                esCreate.slot2 = value
                return esCreate
            }
            14 -> {
                val esCreate = MultiSuspendLambda(slot1, captured1, captured2, completion, 14)
                esCreate.slot2 = value
                return esCreate
            }
            15 -> return MultiSuspendLambda(slot2, slot1, captured1, captured2, completion, 15)
            16 -> {
                val esCreate = MultiSuspendLambda(slot1, captured1, captured2, completion, 16)
                esCreate.slot2 = value
                return esCreate
            }
            17 -> return MultiSuspendLambda(slot2, slot1, captured1, captured2, completion, 17)
            18 -> return MultiSuspendLambda(slot1, captured1, captured2, completion, 18)
            19 -> return MultiSuspendLambda(slot1, captured1, captured2, completion, 19)
            20 -> return MultiSuspendLambda(slot2, slot1, captured1, captured2, completion, 20)
            21 -> return MultiSuspendLambda(slot2 as StateFlow2, completion, slot1 as npi.spay.n7, captured1 as Mi, captured2 as Context)
            22 -> return MultiSuspendLambda(slot2 as AppCompatActivity, slot1 as Lifecycle.State, captured1 as EventFlow2, completion, captured2 as RedirectActivity, 22)
            23 -> return MultiSuspendLambda(slot2 as Mi, slot1 as Lifecycle.State, captured1 as EventFlow2, completion, captured2 as Mi, 23)
            24 -> return MultiSuspendLambda(slot2 as G5, slot1 as Lifecycle.State, captured1 as EventFlow2, completion, captured2 as G5, 24)
            25 -> return MultiSuspendLambda(slot2 as npi.spay.qq, slot1 as Lifecycle.State, captured1 as StateFlow2, completion, captured2 as npi.spay.qq, 25)
            26 -> return MultiSuspendLambda(slot2 as npi.spay.w2, slot1 as Lifecycle.State, captured1 as EventFlow2, completion, captured2 as npi.spay.w2, 26)
            27 -> return MultiSuspendLambda(slot2 as npi.spay.av, slot1 as Lifecycle.State, captured1 as EventFlow2, completion, captured2 as npi.spay.h8, 27)
            28 -> return MultiSuspendLambda(slot1, captured1, captured2, completion, 28)
            else -> return MultiSuspendLambda(slot2 as npi.spay.xr, slot1 as Lifecycle.State, captured1 as StateFlow2, completion, captured2 as npi.spay.no, 29)
        }
    }

    /**
     * Starts a run: create builds a fresh instance with p1 and the completion p2, and
     * invokeSuspend is entered with Unit at label 0. The return value is either the body's result
     * or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val obj: Any? = this.create(p1, p2 as Continuation2)
        return (obj as MultiSuspendLambda).invokeSuspend(Unit)
    }

}
