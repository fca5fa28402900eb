/*
 * Runs one of fourteen suspendable bodies, chosen by kind, as a resumable state machine. invoke
 * builds a fresh instance through create, copying the captured values, and starts it through
 * invokeSuspend with Unit as the first result. Whenever a callee returns COROUTINE_SUSPENDED, the
 * body stores its resume point in state and hands that marker back; the next invokeSuspend call
 * picks up there. The bodies collect flows into collectors, start activities, and update provider
 * maps and states by compare-and-set. Others send log events, read context values with a fallback
 * task, run steps while holding a mutex, or open a view intent with an alert when no activity
 * handles it.
 */
package app.spay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.AbstractMap
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import ru.fp.sdk.corext.ActivityStarter
import ru.fp.sdk.corext.ComponentBase
import ru.fp.sdk.corext.ContextTask
import ru.fp.sdk.corext.ContextValues
import ru.fp.sdk.corext.CoreUtils
import ru.fp.sdk.corext.IntentController
import ru.fp.sdk.corext.LogEvent
import ru.fp.sdk.corext.LogSettings
import ru.fp.sdk.corext.MainDispatch
import ru.fp.sdk.corext.MethodReference
import ru.fp.sdk.corext.ProviderDetails
import ru.fp.sdk.corext.ProviderEntry
import ru.fp.sdk.corext.ProviderQuery
import ru.fp.sdk.corext.ProviderState
import ru.fp.sdk.corext.ProviderStore
import ru.fp.sdk.corext.ProviderUpdate
import ru.fp.sdk.corext.ReceiverHandle
import ru.fp.sdk.corext.RemoteLogger
import ru.fp.sdk.corext.SdkLog
import ru.fp.sdk.corext.SessionController
import ru.fp.sdk.corext.StartupTask
import ru.fp.sdk.corext.TaskLauncher
import support.CoroutineErrors
import support.StateBox
import unnamed.BoundTask
import unnamed.ByteCollector
import unnamed.ByteLists
import unnamed.ContextActions
import unnamed.CoroutineBuilders
import unnamed.DefaultDispatcher
import unnamed.DispatcherRegistry
import unnamed.FailureValue
import unnamed.FlowHolder
import unnamed.FlowSource
import unnamed.IoDispatcher
import unnamed.ListFactory
import unnamed.MergedFlow
import unnamed.MessageChannel
import unnamed.MessageSink
import unnamed.MutableValueFlow
import unnamed.Notice
import unnamed.NoticeType
import unnamed.ProviderRegistry
import unnamed.ResultChecks
import unnamed.ResultValues
import unnamed.SharedValueFlow
import unnamed.SourceBlock
import unnamed.SuspendLambdaBase
import unnamed.SuspendState
import unnamed.TaskContinuation
import unnamed.TaskMutex
import unnamed.TextCharsets
import unnamed.TwoArgFunction
import unnamed.UnitValue

/**
 * Each run is a separate instance made by create, so state starts at 0 and the captured fields
 * belong to that run alone.
 */
class CoroutineTask : SuspendLambdaBase, TwoArgFunction {

    // Selects which of the merged lambda bodies runs
    @JvmField
    val kind: Int

    /**
     * Resume point within the current kind: 0 means not yet started. Each body sets the next value
     * just before a call that may suspend. Any value a kind does not handle makes invokeSuspend
     * throw an illegal-state error.
     */
    @JvmField
    var state: Int = 0

    /**
     * First captured value for most kinds (a flow, connection, starter, registry, logger). Kinds
     * 11 and 12 overwrite it with their mutex so it survives a suspension, and kinds 9 and 13
     * receive create's value argument here.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Second captured value. Kinds 11 and 12 overwrite it with their controller while they wait on
     * the lock, and restore the controller from it on resume.
     */
    @JvmField
    var label: Any? = null

    /**
     * Third captured value, fixed for the life of the instance. invokeSuspend reads it into the
     * local `context` on every entry.
     */
    @JvmField
    val arg: Any?

    constructor(
        completion: TaskContinuation<*>?,
        connection: PushConnection?,
        view: ScreenView?,
        actions: ScreenActions?
    ) : super(2, completion) {
        // Kind 1 only: the connection goes to payload, the view to label and the actions to arg,
        // matching the casts in invokeSuspend.
        kind = 1
        payload = connection
        label = view
        arg = actions
    }

    /**
     * Used by kinds 9 and 13. payload stays null here, and create fills it with its value argument
     * right after construction.
     */
    constructor(
        context: Context?,
        target: Any?,
        completion: TaskContinuation<*>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        label = context
        arg = target
    }

    /**
     * Used by kinds 6, 7, 8 and 10, where the three captured values map directly onto payload,
     * label and arg.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: TaskContinuation<*>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        payload = first
        label = second
        arg = third
    }

    /**
     * Used by kinds 11 and 12, which capture only a component in arg. payload and label are filled
     * during execution to hold the lock state.
     */
    constructor(
        component: ComponentBase?,
        completion: TaskContinuation<*>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        arg = component
    }

    /**
     * Used by the flow-collecting kinds 0, 2, 3, 4 and 5: the flow goes to payload and the view
     * and handler go to label and arg.
     */
    constructor(
        flow: FlowSource?,
        completion: TaskContinuation<*>?,
        second: Any?,
        third: Any?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        payload = flow
        label = second
        arg = third
    }

    /**
     * Dispatches first on kind, then on state. On each resume, throwOnFailure rethrows if
     * suspendResult carries a failure, so errors from a suspended callee surface here. Most kinds
     * return Unit. Kind 9 returns the value it read or computed. A path that reaches a throwing
     * helper returns null, which is never observed because the helper throws first.
     */
    override fun invokeSuspend(suspendResult: Any?): Any? {
        var y: UnitValue = UnitValue.INSTANCE
        // Alias for arg, cast per kind below.
        val context: Any? = arg
        when (kind) {
            0 -> {
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    // First entry: build the collector, record state 1, then collect. If collect
                    // finishes without suspending, execution falls through to return Unit
                    // directly.
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        val flow = payload as MergedFlow
                        // The collector's first argument (0 for this kind, 1 to 4 for kinds 2 to
                        // 5) is paired with this kind's view and handler.
                        val collector = ValueCollector(0, label as StatusView?, context as StatusHandler?)
                        // state must change before collect. If collect suspends, the resume lands
                        // in branch 1 and does not run collect a second time.
                        state = 1
                        if (flow.collect(collector, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        // Reaching here means invokeSuspend ran with a state this kind never sets.
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return y
            }
            // Kind 1 has two suspension points: state 1 while a SourceBlock runs on the IO
            // dispatcher, and state 2 while the owner's flow is collected.
            1 -> {
                val connection = payload as PushConnection
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        state = 1
                        val environmentKey: com.vk.push.core.data.source.a = connection.source
                        val defaultDispatcher: DefaultDispatcher = DispatcherRegistry.DEFAULT
                        val warpaintColor: IoDispatcher = IoDispatcher.INSTANCE
                        // The block is built from the connection's source with null and 5, then
                        // run on the IO dispatcher. Its result is not used. The body only
                        // continues after it completes.
                        val themedProtocol = SourceBlock(environmentKey, null, 5)
                        val consentId: Any? = CoroutineBuilders.withContext(warpaintColor, themedProtocol, this)
                        if (consentId === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    // Resuming at state 2 means the collect below returned. This body treats that
                    // as a point it must not pass and throws.
                    2 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        CoroutineErrors.throwNothingValue()
                        return null
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Runs only after the IO block has finished, whether directly or through a resume
                // at state 1.
                val result: FlowHolder = (connection.owner as StateOwner).holder
                val bundle = ScreenCollector(connection, label as ScreenView?, context as ScreenActions?, 0)
                state = 2
                if (result.flow.collect(bundle, this) === coroutineSuspended) return coroutineSuspended
                // Collect returning without suspending is handled the same way as the state 2
                // resume: it throws.
                CoroutineErrors.throwNothingValue()
                return null
            }
            // Same shape as kind 0, with a launch view and a Context, and collector variant 1.
            2 -> {
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        val flow = payload as MergedFlow
                        val collector = ValueCollector(1, label as LaunchView?, context as Context?)
                        state = 1
                        if (flow.collect(collector, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return y
            }
            // Same shape as kind 0, but collects a SharedValueFlow with collector variant 2 and an
            // order store.
            3 -> {
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        val flow: FlowSource = payload as SharedValueFlow
                        val collector = ValueCollector(2, label as OrderView?, context as OrderStore?)
                        state = 1
                        if (flow.collect(collector, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return y
            }
            // Same shape as kind 0, with a page view and collector variant 3.
            4 -> {
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        val flow = payload as MergedFlow
                        val collector = ValueCollector(3, label as PageView?, context as Context?)
                        state = 1
                        if (flow.collect(collector, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return y
            }
            // Same shape as kind 0, but collects an EventFlow with collector variant 4.
            5 -> {
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        val flow = payload as EventFlow
                        val collector = ValueCollector(4, label as EventView?, context as Context?)
                        state = 1
                        if (flow.collect(collector, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return y
            }
            // Kind 6 hands the starter, the list and the activity to ActivityStarter.start. It
            // ignores any result and returns Unit once the call completes.
            6 -> {
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        val environmentKey = payload as ActivityStarter?
                        val audioAttributes = label as ArrayList<*>?
                        val fragment = context as Activity?
                        state = 1
                        if (ActivityStarter.start(environmentKey, audioAttributes, fragment, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return y
            }
            // Kind 7 records the provider entry in the registry's map-valued flow, then passes the
            // update's details to registry.apply with false.
            7 -> {
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        val registry = payload as ProviderRegistry
                        val update = context as ProviderUpdate
                        // state is set before both the map update and apply, so only a suspension
                        // in apply resumes into branch 1. The map loop itself never suspends.
                        state = 1
                        val entry: ProviderEntry = update.provider
                        val details: ProviderDetails = update.details
                        val flow = (registry.store as StateBox).flow as MutableValueFlow
                        var current: Any?
                        var map: Map<*, *>
                        // Adds the entry under its key, retrying until the state update wins
                        do {
                            // Reading the current map on every pass means another writer's change
                            // made between the read and compareAndSet is kept in the retry.
                            current = flow.getValue()
                            val map1 = current as Map<*, *>
                            val key = entry.key
                            // An empty map becomes an immutable one-entry map. Otherwise the map
                            // is copied, because the stored one is never changed in place. For
                            // example, {a→e1} plus an entry with key a stays at one entry with the
                            // value replaced, while an entry with key b gives {a→e1, b→…}, in that
                            // order.
                            if (map1.isEmpty()) {
                                map = Collections.singletonMap(key, entry)
                            } else {
                                val map2: AbstractMap<Any?, Any?> = LinkedHashMap<Any?, Any?>(map1)
                                map2.put(key, entry)
                                map = map2
                            }
                        } while (!flow.compareAndSet(current, map))
                        // Runs only after the compareAndSet has succeeded, so apply sees the
                        // registry with the entry already stored.
                        val applied: Any? = registry.apply(details, false, this)
                        // Any result other than the suspend marker is replaced by Unit before the
                        // check, so only a suspension in apply returns early.
                        if ((if (applied !== SuspendState.COROUTINE_SUSPENDED) y else applied) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return y
            }
            // Kind 8 waits for the logger's ready flow, then sends one level-2 event if the
            // current settings enable that level.
            8 -> {
                // Read on every entry, so after a resume at state 1 the settings check uses the
                // value current at that moment.
                val source: MutableValueFlow = (payload as RemoteLogger).settings
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        val ready: MutableValueFlow = (payload as RemoteLogger).ready
                        state = 1
                        if (CoreUtils.awaitTrue(ready, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    // Resume after send: the event has already gone out, so nothing is left to do.
                    2 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        return y
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // If level 2 is disabled, the body returns without building or sending an event.
                if (!(source.getValue() as LogSettings).isEnabled(2)) return y
                // Event fields in order: logger channel, level 2, settings, arg and label as
                // strings, current wall-clock millis, and a random UUID string as its id.
                val moverId = LogEvent(
                    RemoteLogger.CHANNEL,
                    2,
                    source.getValue() as LogSettings,
                    context as String?,
                    label as String?,
                    System.currentTimeMillis(),
                    UUID.randomUUID().toString()
                )
                state = 2
                // state 2 is set before send, so a suspension in send resumes into the branch that
                // just returns Unit.
                if ((payload as RemoteLogger).send(moverId, false, this) === coroutineSuspended) return coroutineSuspended
                return y
            }
            // Kind 9 reads a value through ContextValues for the host context. Non-null: logs a
            // debug line and returns the value. Null: returns null. On a thrown error: logs it,
            // then computes a fallback through ContextTask on the IO dispatcher and returns that
            // result.
            9 -> {
                val host = label as Context?
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                var outcome: Any? = null
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        try {
                            val v = ContextValues.read(host)
                            if (v != null) {
                                val logState = SdkLog.state
                                val encoded = byteArrayOf(71, -57, -34, 108, -74, 124, 111, -93, 114, 98, 125, 89, 97, 81, -52, 83, 108, 126, 51, -3, 73, 15, 97, 100, 86, 75, 80, 32, 82, 114, 34, -99, -69, -44, 111, 61, -34, -38, 32, 118, -94, 13, 87, 105, 3, -92, -27, 100, 15, -121, 101, -98, 22, 33, 114, -117, -76)
                                val skips = ListFactory.listOf(2, 2, 2, 2, 3, 3, 2, 2, 2, 4, 4, 3, 3, 2, 3, 2)
                                val out = ArrayList<Byte>()
                                // i walks the byte array. After each byte taken, it jumps ahead by
                                // the next listed skip. With leading skips 2, 2 it takes indices
                                // 0, 3, 6. Once all 16 skips are used it takes every byte in a row
                                // until i reaches 57.
                                var i = 0
                                var ctr = 0
                                // Takes one byte, then jumps ahead by the next listed offset
                                while (i < 57) {
                                    out.add(encoded[i])
                                    i++
                                    if (ctr < skips.size) {
                                        i += (skips[ctr] as Number).toInt()
                                        ctr++
                                    }
                                }
                                // The collected bytes are read as UTF-8 and passed as the first
                                // argument of SdkLog.debug below.
                                val key = String(ByteLists.toByteArray(out), TextCharsets.UTF_8)
                                val encoded2 = byteArrayOf(83, 87, -122, 77, 117, -45, -73, -104, 12, 99, 126, 97, 89, -87, 99, 66, -126, -30, -86, 101, -25, -27, 115, -60, -116, 104, 115, -22, -61, 87, 102, 54, -6, -128, -30, 117, -101, -60, 126, -42, 108, -83, 38, -91, 16, 108, 9, 60, -58, -99, 121, -126, -95, 32, 91, 8, 3, -114, 114, 41, -61, 101, 27, -17, 48, 104, 116, 42, 59, -9, -100, 114, 7, 29, 62, -35, 105, -125, 51, 101, -31, 85, 55, 118, -63, -27, 101, 8, -12, -55, 100, 119, -58, 105, 32, 103, 108, 111, 98, 97, 108, 32, 105, 100, 32, 102, 114, 111, 109, 32, 100, 105, 114, 101, 99, 116, 32, 100, 97, 116, 97, 98, 97, 115, 101, 32, 97, 99, 99, 101, 115, 115)
                                val skips2 = ListFactory.listOf(3, 4, 4, 4, 2, 3, 3, 4, 4, 4, 4, 2, 4, 2, 4, 4, 4, 2, 3, 2, 3, 3)
                                val out2 = ArrayList<Byte>()
                                var i2 = 0
                                var ctr2 = 0
                                // Same take-then-skip walk over the second array, with 22 skips
                                // and a limit of 132.
                                while (i2 < 132) {
                                    out2.add(encoded2[i2])
                                    i2++
                                    if (ctr2 < skips2.size) {
                                        i2 += (skips2[ctr2] as Number).toInt()
                                        ctr2++
                                    }
                                }
                                SdkLog.debug(key, String(ByteLists.toByteArray(out2), TextCharsets.UTF_8), false)
                                // Set only after logging succeeds. An exception thrown while
                                // building or logging the text also ends in the catch and takes
                                // the fallback path.
                                outcome = v
                            } else {
                                outcome = null
                            }
                        } catch (t: Throwable) {
                            // Wrapping the throwable lets exceptionOrNull below tell a failure
                            // apart from a plain value or null.
                            outcome = FailureValue(t)
                        }
                        val environmentKey = context as String?
                        val error: Throwable? = ResultValues.exceptionOrNull(outcome)
                        if (error != null) {
                            val logState = SdkLog.state
                            val encoded = byteArrayOf(71, -41, 106, 68, 40, 108, 50, -27, 115, -82, 111, 22, 121, -89, 98, -97, -1, 41, 97, -122, 120, 108, -4, 40, -95, -44, 73, 96, -14, 100, 1, -6, -6, -50, 80, -25, -40, 112, 21, 114, -61, 42, -121, 111, -64, 94, 83, 127, 118, -109, -34, 105, -115, 4, 100, -12, -78, 60, 101, -26, 49, 114, 24, 58, 5, 8)
                            val skips = ListFactory.listOf(4, 4, 3, 3, 2, 4, 2, 4, 4, 3, 4, 2, 2, 3, 2, 4)
                            val out = ArrayList<Byte>()
                            var i = 0
                            var ctr = 0
                            while (i < 66) {
                                // Each pass takes index i from the assignment that addAndAdvance
                                // returns (called with 1), and then the listed skip is added.
                                i = ByteCollector.addAndAdvance(encoded[i], out, i, 1)
                                if (ctr < skips.size) {
                                    i += (skips[ctr] as Number).toInt()
                                    ctr++
                                }
                            }
                            val key = String(ByteLists.toByteArray(out), TextCharsets.UTF_8)
                            val encoded2 = byteArrayOf(70, -63, -29, 40, 97, 4, -81, 105, -63, 62, 108, -121, 62, -11, 38, 101, 67, -62, 67, 6, 100, 71, -110, 6, -43, 32, -12, 60, 116, 47, 63, 30, 111, -18, 85, -47, 124, 32, 42, 117, 58, 103, 22, 70, 101, -30, -75, -116, 116, 45, 98, 2, 73, 32, 64, 84, 103, -45, 40, -128, 108, -85, 82, 47, 111, -112, 41, -123, 10, 98, -123, -105, 13, -67, 97, -10, 67, -4, 108, 123, -63, -76, 74, 32, 104, -119, -102, 39, 105, 118, 92, 31, 100, -90, -64, 41, 74, 32, 96, -23, -77, 102, 18, 95, -63, 114, -63, -114, 111, -37, -115, 55, -125, 109, 32, 100, 97, 116, 97, 98, 97, 115, 101, 32, 100, 105, 114, 101, 99, 116, 108, 121)
                            val skips2 = ListFactory.listOf(3, 2, 2, 4, 4, 4, 2, 3, 4, 3, 2, 3, 4, 2, 3, 3, 4, 4, 3, 4, 4, 3, 4, 3, 3, 2, 4)
                            val out2 = ArrayList<Byte>()
                            var i2 = 0
                            var ctr2 = 0
                            while (i2 < 132) {
                                i2 = ByteCollector.addAndAdvance(encoded2[i2], out2, i2, 1)
                                if (ctr2 < skips2.size) {
                                    i2 += (skips2[ctr2] as Number).toInt()
                                    ctr2++
                                }
                            }
                            // Logged at level 8 with the caught throwable attached, before the
                            // fallback runs.
                            SdkLog.log(8, key, String(ByteLists.toByteArray(out2), TextCharsets.UTF_8), error)
                            // The fallback derives a map from the string arg and runs a
                            // ContextTask with host, map and arg on the IO dispatcher. state 1
                            // makes a resume return that task's result.
                            val map = ContextValues.derive(environmentKey)
                            state = 1
                            val task = ContextTask(host, map, environmentKey, null, 0)
                            val defaultDispatcher: DefaultDispatcher = DispatcherRegistry.DEFAULT
                            val resumed: Any? = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                            if (resumed === coroutineSuspended) return coroutineSuspended
                            outcome = resumed
                        } else if (outcome is FailureValue) {
                            outcome = null
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        // The fallback task's result becomes this body's return value.
                        outcome = suspendResult
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // One of: the value read, null, or the fallback result.
                return outcome
            }
            // Kind 10 asks the payload's o for a list using the query, then stores that list in
            // the provider store's state.
            10 -> {
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                val result: Any?
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        state = 1
                        result = (payload as com.vk.push.core.feature.h).o(label as ProviderQuery?, this)
                        if (result === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        // On resume, the list arrives as suspendResult.
                        result = suspendResult
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val input = result as List<*>?
                val container: MutableValueFlow = (context as ProviderStore).state
                // Retries until compareAndSet wins. Each pass copies the latest state, calling
                // copy with null, the list and 9, so fields other writers changed meanwhile are
                // kept.
                while (true) {
                    val current = container.getValue()
                    if (container.compareAndSet(current, ProviderState.copy(current as ProviderState?, null, input, 9))) break
                }
                return y
            }
            // Kind 11 holds the controller's mutex while it prepares, registers a receiver bound
            // to handleIntent, stores the receiver handle and completes. It then releases the lock
            // and launches three startup tasks.
            11 -> {
                val owner = context as IntentController
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                val lockerMutex: TaskMutex
                val controller: IntentController
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        lockerMutex = owner.mutex
                        // Locals are lost across a suspension, so the mutex and controller are
                        // parked in payload and label. Branch 1 restores them from there.
                        payload = lockerMutex
                        label = owner
                        state = 1
                        if (lockerMutex.lock(this) === coroutineSuspended) return coroutineSuspended
                        controller = owner
                    }
                    1 -> {
                        controller = label as IntentController
                        lockerMutex = payload as TaskMutex
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    IntentController.prepare(controller)
                    val hostContext = controller.host.value as Context?
                    val action = MethodReference(2, 0, IntentController::class.java, controller, "handleIntent", "handleIntent(Landroid/content/Intent;Z)V")
                    val safeActivity: ReceiverHandle = CoreUtils.registerReceiver(hostContext, action)
                    val command: MutableValueFlow = controller.receiver
                    // Stores the new receiver handle in the controller's receiver flow, passing
                    // null as the first argument.
                    command.updateState(null, safeActivity)
                    IntentController.complete(controller)
                } finally {
                    // Unlocking in finally keeps the mutex from staying held if prepare,
                    // registration or complete throws.
                    lockerMutex.unlock(null)
                }
                // Launched after the lock is released. The three StartupTasks differ only in their
                // index: 0, 1 and 2.
                val launcher: TaskLauncher = owner.launcher
                launcher.launch(StartupTask(owner, null, 0))
                launcher.launch(StartupTask(owner, null, 1))
                launcher.launch(StartupTask(owner, null, 2))
                return y
            }
            // Kind 12 runs SessionController.prepare (resume point 1), takes the session mutex
            // (resume point 2), posts a BoundTask with 7 to the action's target via MainDispatch,
            // then unlocks.
            12 -> {
                var action: SessionController = context as SessionController
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                val location: TaskMutex
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        state = 1
                        if (SessionController.prepare(action, this) === coroutineSuspended) return coroutineSuspended
                        location = action.mutex
                        payload = location
                        label = action
                        state = 2
                        if (location.lock(this) === coroutineSuspended) return coroutineSuspended
                    }
                    // Resuming after prepare continues exactly as branch 0 does after a
                    // non-suspending prepare: it goes on to take the lock.
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        location = action.mutex
                        payload = location
                        label = action
                        state = 2
                        if (location.lock(this) === coroutineSuspended) return coroutineSuspended
                    }
                    // Restores the controller and mutex parked before lock suspended.
                    2 -> {
                        action = label as SessionController
                        location = payload as TaskMutex
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    val dispatchState = MainDispatch.state
                    MainDispatch.post(action.target, BoundTask(action, 7))
                } finally {
                    // Released in finally so a failing post cannot leave the mutex locked.
                    location.unlock(null)
                }
                return y
            }
            else -> {
                val host = label as Context
                val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                        // payload is create's value argument and must not be null for this kind. A
                        // null value throws a NullPointerException before anything starts.
                        if (payload == null) {
                            CoroutineErrors.throwNullPointer()
                            return null
                        }
                        try {
                            val intent = Intent("android.intent.action.VIEW")
                            val uri = ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.b.a
                            intent.data = Uri.parse(uri)
                            ContextActions.startActivity(host, intent, null)
                            return y
                        } catch (exc: ActivityNotFoundException) {
                            val view: MessageSink = context as MessageChannel
                            val text: String = host.getString(ru.evtatia.sdk.two_fa.e.two_fa_error_no_browser)
                            val emit = Notice(NoticeType.ALERT, text)
                            // state 1 is set before send, so a suspension in send resumes into the
                            // branch that returns Unit.
                            state = 1
                            if (view.send(this, emit) === coroutineSuspended) return coroutineSuspended
                            return y
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(suspendResult)
                    }
                    else -> {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return y
            }
        }
    }

    /**
     * Builds a new instance of the same kind from the current captured fields, using the
     * constructor that matches each kind's shape. Only kinds 9 and 13 keep value, storing it in
     * payload. Every other kind ignores it.
     */
    override fun create(value: Any?, completion: TaskContinuation<*>): TaskContinuation<*> {
        val target: Any? = arg
        when (kind) {
            0 -> return CoroutineTask(payload as MergedFlow?, completion, label as StatusView?, target as StatusHandler?, 0)
            1 -> return CoroutineTask(completion, payload as PushConnection?, label as ScreenView?, target as ScreenActions?)
            2 -> return CoroutineTask(payload as MergedFlow?, completion, label as LaunchView?, target as Context?, 2)
            3 -> return CoroutineTask(payload as SharedValueFlow?, completion, label as OrderView?, target as OrderStore?, 3)
            4 -> return CoroutineTask(payload as MergedFlow?, completion, label as PageView?, target as Context?, 4)
            5 -> return CoroutineTask(payload as EventFlow?, completion, label as EventView?, target as Context?, 5)
            6 -> return CoroutineTask(payload as ActivityStarter?, label as ArrayList<*>?, target as Activity?, completion, 6)
            7 -> return CoroutineTask(payload as ProviderRegistry?, label as Activity?, target as ProviderUpdate?, completion, 7)
            8 -> return CoroutineTask(payload as RemoteLogger?, label as String?, target as String?, completion, 8)
            9 -> {
                val task = CoroutineTask(label as Context?, target as String?, completion, 9)
                task.payload = value
                return task
            }
            // The o call in invokeSuspend is made on this payload, with the query from label.
            10 -> return CoroutineTask(payload as com.vk.push.core.feature.h?, label as ProviderQuery?, target as ProviderStore?, completion, 10)
            11 -> return CoroutineTask(target as IntentController?, completion, 11)
            12 -> return CoroutineTask(target as SessionController?, completion, 12)
            else -> {
                val task = CoroutineTask(label as Context?, target as MessageChannel?, completion, 13)
                task.payload = value
                return task
            }
        }
    }

    /**
     * p1 is passed to create as value and p2 must be the completion continuation. The body starts
     * with Unit, and the result is either the body's return value or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope: TaskContinuation<*> = create(p1, p2 as TaskContinuation<*>)
        val coroutineTask = scope as CoroutineTask
        val result: Any? = coroutineTask.invokeSuspend(UnitValue.INSTANCE)
        return result
    }
}
