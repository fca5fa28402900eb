/*
 * Runs one of twenty-nine numbered suspend bodies, or a fallback body, as a coroutine, with caseId
 * picking the body and captured holding the object that body works on. A caller starts it through
 * invoke, which makes a fresh copy through create and runs invokeSuspend with a Unit result. Each
 * body stores its progress in label before every suspending call and returns COROUTINE_SUSPENDED
 * when that call suspends. A later resumption re-enters the same branch, and the label decides
 * which step comes next. Most bodies end with Unit; case 4 ends with a worker result; cases 12, 14
 * and 23 hand back the value of the awaited call. The file-level suppression lets it use library
 * declarations that Kotlin would otherwise hide from it, such as the internal SuspendLambda base.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Application
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ru.rustore.sdk.pushclient.internal.work.DeletePushTokenIfNoHostsWorker

// One suspend block class shared by several call sites; caseId selects the body that runs.
class SuspendBlock(
    @JvmField val captured: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseId: Int,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Resume point of the running body: 0 means not started. Each body sets it to the step it will
     * continue from before making a suspending call. If it were set after the call, a resumption
     * would re-run the earlier step.
     */
    @JvmField
    var label: Int = 0

    /**
     * Makes a new instance with the same captured object and caseId but label back at 0, so each
     * start has its own progress. The scope passed as value is not kept; no body reads it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendBlock(
            captured = captured,
            completion = completion as Continuation<Any?>?,
            caseId = caseId
        )
    }

    /**
     * Starts a fresh copy at once with a successful Unit result. The return is either
     * COROUTINE_SUSPENDED or the body's final value.
     */
    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(value, completion) as SuspendBlock).invokeSuspend(Result.success(Unit))
    }

    /**
     * Every branch first calls result.getOrThrow(), so a failure delivered on resumption, such as
     * cancellation, is rethrown inside the body and goes to the completion instead of being
     * ignored.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseId) {
            0 -> {
                // The captured state feeds both the reader and the mapper that build the flow, and
                // the collector that receives its values.
                val state = captured as ObservedState
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The flow comes from StateReader through flatMapWith with StateMapper,
                        // both tagged 5, and every emitted value goes to StateCollector.
                        val flow =
                            FlowOps.flatMapWith(androidx.compose.runtime.b.m(StateReader(state, 5)), StateMapper(state, null, 5))
                        val collector = StateCollector(state)
                        // Label 1 marks that collection is under way; when the flow completes and
                        // resumes this block, the body only checks the result and returns Unit.
                        label = 1
                        flow.collect(collector, this).let {
                            if (it == COROUTINE_SUSPENDED) return it
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        // A label outside 0 and 1 means the object was resumed without being
                        // started through invoke; every body handles that case the same way.
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            1 -> {
                // Waits for the long-press timeout of the node's view configuration, then fires
                // onLongPress if one is set.
                val node = captured as LongPressNode
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The timeout is read when the body starts, so a change to the
                        // configuration during the wait does not change this wait.
                        val timeout = (CoroutineHelpers.currentValueOf(node, CompositionLocals.viewConfiguration) as ViewConfig)
                            .longPressTimeoutMillis()
                        label = 1
                        CoroutineHelpers.delayMillis(timeout, this).let {
                            if (it == COROUTINE_SUSPENDED) return it
                        }
                    }

                    // If the delay is resumed with a failure, getOrThrow rethrows it and
                    // onLongPress is not reached.
                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return run l1@{
                    // A null onLongPress makes this a no-op; the body still returns Unit.
                    node.onLongPress?.invoke()
                    Unit
                }
            }

            2 -> {
                // The captured action may be null; in that case the body returns Unit at once,
                // with no delay.
                val action = captured as DelayedAction?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (action != null) {
                            label = 1
                            // Waits a fixed 300 ms before performing the action.
                            CoroutineHelpers.delayMillis(300L, this).let {
                                if (it == COROUTINE_SUSPENDED) return it
                            }
                            // Reached only when the delay returns without suspending; when it
                            // suspends, the label 1 branch performs the action instead, so each
                            // run performs it once.
                            DelayedAction.perform(action)
                        }
                    }

                    // Resumption after the 300 ms delay.
                    1 -> {
                        result.getOrThrow()
                        DelayedAction.perform(action)
                    }

                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Three fresh references are made on each run, so nothing carries over
                        // between runs of SyncBlock.
                        val firstRef = ValueRef()
                        val secondRef = ValueRef()
                        val thirdRef = ValueRef()
                        val task = captured as SyncTask
                        val executor = task.repository.executor
                        // SyncBlock receives the three references, the task and the tag 3, and
                        // runs on the task repository's executor.
                        val block = SyncBlock(
                            firstRef, secondRef, thirdRef, task, 3
                        )
                        label = 1
                        // The coroutine waits until SerialExecutor.execute finishes the block on
                        // that executor.
                        SerialExecutor.execute(
                            executor,
                            block,
                            this
                        ).let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            4 -> {
                // Work body for the worker: it yields a retry, success or failure result that
                // tells WorkManager whether to run it again.
                val worker = captured as DeletePushTokenIfNoHostsWorker
                // Parameters and logger are read on every entry, including resumption, because the
                // later steps use them from either branch.
                val params: WorkerParameters = worker.workerParams
                val logger = worker.logger
                val deleteResult: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // If the client has not finished initializing, the worker asks for a retry
                        // instead of failing, so the deletion is tried again later.
                        if (!ListenerErrorHelper.initChecker.awaitInit(PushClient.initState))
                            return RetryResult()
                        (logger.value as com.vk.push.common.d).info("DeletePushTokenWorker start work, runAttemptCount = ${params.runAttemptCount}")
                        // Caps retries: attempts counted 0 through 9 try the deletion; at count 10
                        // the worker logs and reports success so WorkManager stops scheduling it.
                        if (params.runAttemptCount >= 10) {
                            (logger.value as com.vk.push.common.d).info("Max attempt count is reached, finish worker")
                            return SuccessResult()
                        }
                        // The token comes from the input data key push_token_key.
                        val token = params.inputData.getString("push_token_key")
                        // A missing token cannot be fixed by retrying, so this returns failure
                        // rather than retry.
                        if (token == null) {
                            (logger.value as com.vk.push.common.d).warn("Invalid input push token data")
                            return FailureResult()
                        }
                        val useCase = worker.deletePushTokenUseCase.value as DeletePushTokenUseCase
                        label = 1
                        // The use case gets the token and this continuation; label 1 makes a
                        // resumption read its outcome from the result.
                        deleteResult = useCase.execute(token, this)
                        if (deleteResult == COROUTINE_SUSPENDED) return deleteResult
                    }

                    // On resumption the delivered value is itself a Result, whose inner value is
                    // what gets checked below.
                    1 -> deleteResult = (result.getOrThrow() as Result<*>).value
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Only a failed deletion leads to a retry; any other outcome, including a
                // non-failure value, counts as success.
                return if (deleteResult !is Result.Failure) SuccessResult() else RetryResult()
            }

            5 -> {
                val done = Unit
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Collects the captured flow with a collector that does nothing with each
                        // value. The body runs the flow only for its side effects and finishes
                        // when the flow completes.
                        val flow = captured as EventFlow
                        label = 1
                        flow.collect(NoOpCollector.INSTANCE, this).let {
                            if (it == COROUTINE_SUSPENDED) return it
                            // When collect returns without suspending, the flow has already
                            // completed.
                            done
                        }
                    }

                    1 -> {
                        result.getOrThrow()
                        done
                    }

                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return done
            }

            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Awaits StateResets.reset on the captured state with null as the second
                        // argument, then returns Unit.
                        val state = captured as ResettableState
                        label = 1
                        StateResets.reset(
                            state,
                            null,
                            this
                        ).let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Awaits execute on the captured action and drops its value, returning
                        // Unit.
                        val action = captured as AsyncAction
                        label = 1
                        action.execute(this).let {
                            if (it == COROUTINE_SUSPENDED) return it
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Animates the holder's animatable to 0 with the spring built below, and
                        // waits until the animation ends.
                        val animatable = (captured as OffsetHolder).animatable as FloatAnimatable
                        val target = 0.0f
                        // The spring arguments and the trailing arguments of animateTo are passed
                        // exactly as written here.
                        val spec = SpringSpecs.spring(0.0f, 400.0f, 0.5f, 1)
                        label = 1
                        AnimatableOps.animateTo(animatable, target, spec, true, null, this, 8).let {
                            if (it == COROUTINE_SUSPENDED) return it
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            9 -> {
                // Services the node's signal and pending job over and over; this body never
                // finishes normally.
                val node = captured as FrameLoopNode
                run l1@{
                    when (label) {
                        // First entry goes straight to waiting on the signal.
                        0 -> result.getOrThrow()
                        // Resumed after a signal was received: it skips the receive below and goes
                        // into the loop.
                        1 -> {
                            result.getOrThrow()
                            return@l1
                        }

                        // Resumed after a frame: it completes the pending job that was waiting for
                        // that frame, then waits on the signal again.
                        2 -> {
                            result.getOrThrow()
                            // The job is read again after the wait because it may have been
                            // cleared or replaced meanwhile.
                            val job = node.pendingJob
                            if (job != null) {
                                (job as TaskHandle).complete()
                            }
                        }

                        else -> {
                            ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val signal = node.signal
                    // A null signal skips the wait, and the loop starts at once.
                    if (signal != null) {
                        label = 1
                        signal.receive(this).let {
                            if (it == COROUTINE_SUSPENDED) return it
                        }
                    }
                }
                // Runs until one of the calls suspends.
                while (true) {
                    // A pending job is completed only after a frame has been awaited; label 2
                    // makes a resumption finish this step.
                    if (node.pendingJob != null) {
                        val frameAction = FrameAction(3)
                        label = 2
                        if (FrameClock.awaitFrame(frameAction, this) == COROUTINE_SUSPENDED) break
                        // Re-read after awaitFrame returned without suspending, for the same
                        // reason as after a resumption.
                        val job = node.pendingJob
                        if (job != null) {
                            (job as TaskHandle).complete()
                        }
                    }
                    val signal = node.signal
                    if (signal != null) {
                        label = 1
                        // Label 1 makes a resumption re-enter the loop from the top.
                        if (signal.receive(this) == COROUTINE_SUSPENDED) break
                    }
                }
                // A loop iteration leaves only through a suspension, so this is the only value
                // returned. The body ends only through an exception, such as a failure rethrown by
                // getOrThrow on resumption.
                return COROUTINE_SUSPENDED
            }

            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val offset = (captured as OffsetController).offset
                        label = 1
                        AnimatedFloat.animateTo(
                            offset,
                            0.0f,
                            null,
                            null,
                            null,
                            this,
                            14
                        ).let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animated = captured as AnimatedFloat
                        label = 1
                        AnimatedFloat.animateTo(
                            animated,
                            0.0f,
                            null,
                            null,
                            null,
                            this,
                            14
                        ).let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = (captured as ChannelOwner).channel as SignalChannel
                        label = 1
                        return ScopeRunner.runInScope(ChannelBlock(channel, null, 1), this)
                    }

                    1 -> return result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            13 -> {
                // Runs the captured task repeatedly, with the task's interval between runs, until
                // its stopped flag is set.
                val task = captured as PeriodicTask
                when (label) {
                    // First entry and resumption after a delay share one branch, because the loop
                    // starts each round by checking the flag.
                    0, 1 -> {
                        result.getOrThrow()
                        do {
                            // The flag is checked before each run, including the first, so a task
                            // stopped before start never runs.
                            if (task.stopped.get()) break
                            try {
                                task.run()
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown so the loop ends when the coroutine is
                                // cancelled; every other exception from a run is dropped, so one
                                // failing run does not stop later ones.
                                throw e
                            } catch (ignored: Exception) {
                            }
                            // The interval is read again each round, so a change takes effect on
                            // the next wait.
                            val interval = task.interval
                            label = 1
                            // The interval is first converted to milliseconds, then used for the
                            // delay.
                            CoroutineHelpers.toDelayMillis(interval).let {
                                CoroutineHelpers.delayMillis(it, this).let {
                                    if (it == COROUTINE_SUSPENDED) return it
                                }
                            }
                        } while (true)
                        return run l1@{
                            // Reached only after stopped is seen set.
                            Unit
                        }
                    }

                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Returns the deferred's awaited value directly: COROUTINE_SUSPENDED now,
                        // or the value itself when it is already available.
                        val deferred: AwaitableResult = captured as DeferredResult
                        label = 1
                        return deferred.await(this)
                    }

                    // On resumption the delivered value is the deferred's result, and the body
                    // returns it unchanged.
                    1 -> return result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Awaits RefreshController.refresh on the captured controller, then
                        // returns Unit.
                        val controller = captured as RefreshController
                        label = 1
                        RefreshController.refresh(
                            controller, this
                        ).let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            16 -> {
                val node = captured as PointerInputNode
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The handler runs with the node as its receiver argument and with this
                        // continuation.
                        val handler: PointerInputEventHandler = node.pointerInputEventHandler
                        // The label is set to 2, and resumption accepts both 1 and 2, so either
                        // leads to the same end.
                        label = 2
                        handler.invoke(
                            node,
                            this
                        ).let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    1, 2 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            17 -> {
                val done = Unit
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Runs ScopedTaskBlock for the task through ScopeRunner.runInScope and
                        // waits for it. The block's own result is dropped and Unit returned.
                        val task = captured as ScopedTask
                        label = 1
                        ScopeRunner.runInScope(ScopedTaskBlock(task, null, 0), this)
                            .let {
                                if (it == COROUTINE_SUSPENDED) return it
                                done
                            }
                    }

                    1 -> {
                        result.getOrThrow()
                        done
                    }

                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return done
            }

            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Awaits the captured action and returns Unit whatever the action
                        // produced.
                        val action = captured as SuspendAction
                        label = 1
                        action.invoke(
                            this
                        ).let {
                            if (it == COROUTINE_SUSPENDED) return it
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits 300 ms before the update.
                        CoroutineHelpers.delayMillis(
                            300L,
                            this
                        ).let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    // After the delay resumes, control falls through to the update below.
                    1 -> result.getOrThrow()
                    // Resumed after the update: nothing is left to do.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The update gets null as its first argument. Label 2 makes a resumption end the
                // body instead of updating again.
                val target = captured as UpdateTarget
                label = 2
                return target.update(null, this)
                    .let {
                        if (it == COROUTINE_SUSPENDED) return it
                        // The update's own return value is replaced by Unit.
                        Unit
                    }
            }

            20 -> {
                val done = Unit
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Runs a StoreBlock built from a fresh StoreState, the tag 5 and the task
                        // on the task repository's executor, and waits for it.
                        val task = captured as StoreTask
                        label = 1
                        // A new state per run keeps runs separate.
                        val state = StoreState()
                        val executor = task.repository.executor
                        val block = StoreBlock(5, state, task)
                        SerialExecutor.execute(executor, block, this).let {
                            if (it == COROUTINE_SUSPENDED) return it
                            done
                        }
                    }

                    1 -> {
                        result.getOrThrow()
                        done
                    }

                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return done
            }

            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Awaits the captured call and returns Unit.
                        val call = captured as SuspendCall
                        label = 1
                        call.invoke(
                            this
                        ).let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Awaits process on the captured processor and returns Unit.
                        val processor = captured as QueueProcessor
                        label = 1
                        processor.process(this)
                            .let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Passes source.d and a new DeviceIdBlock for the source to
                        // CoroutineBuilders.runWithContext and returns what that call yields, so
                        // the caller gets the block's value.
                        val source = captured as com.vk.push.core.deviceid.e
                        label = 1
                        return CoroutineBuilders.runWithContext(
                            source.d,
                            DeviceIdBlock(
                                source,
                                null
                            ),
                            this
                        )
                    }

                    // On resumption the block's value is passed through as the body's result.
                    1 -> return result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            24 -> {
                // Awaits k.c and then k.b on the captured object in that order; b never starts
                // before c has finished.
                val feature = captured as com.vk.push.core.feature.k
                val done = Unit
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        com.vk.push.core.feature.k.c(
                            feature,
                            this
                        )
                            .let {
                                if (it == COROUTINE_SUSPENDED) return it
                            }
                    }

                    // After c resumes, control falls through to the call to b below.
                    1 -> result.getOrThrow()

                    // Resumed after b finished.
                    2 -> {
                        result.getOrThrow()
                        return done
                    }

                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                label = 2
                // Returns COROUTINE_SUSPENDED if b suspends; otherwise Unit.
                return com.vk.push.core.feature.k.b(feature, this)
                    .let {
                        if (it == COROUTINE_SUSPENDED) return@let it
                        done
                    }
            }

            25 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Awaits c on the captured object and returns Unit.
                        val store = captured as com.vk.push.core.filedatastore.h
                        label = 1
                        store.c(
                            this
                        ).let {
                            if (it == COROUTINE_SUSPENDED) return it
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            26 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Awaits the captured task and returns Unit.
                        val task = captured as SuspendTask
                        label = 1
                        task.invoke(this).let {
                            if (it == COROUTINE_SUSPENDED) return it
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            27 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val provider = PushClient.provider
                        val listener = captured as TokenListener
                        // If initialization does not complete, the listener gets an error object
                        // and no token is requested. Both outcomes end with Unit, so the caller
                        // sees no difference.
                        if (!ListenerErrorHelper.initChecker.awaitInit(PushClient.initState)) {
                            listener.onError(
                                com.vk.push.common.exception.a(
                                    "Client SDK is not initialized, did you call init method in your Application class?"
                                )
                            )
                        } else {
                            // The token request gets the listener, so results reach the caller
                            // through the listener rather than through this body's return value.
                            val client = PushClientProvider.getInstance()
                            label = 1
                            client.requestToken(listener, this).let {
                                if (it == COROUTINE_SUSPENDED) return it
                            }
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return run l1@{
                    Unit
                }
            }

            28 -> {
                // Startup sequence for the client, in a fixed order: prepare, start watching
                // device ids, initialize config, sync hosts, then start the lifecycle tracker.
                // Labels 1 to 4 mark the step that a resumption continues from.
                val done = Unit
                run syncHosts@{
                    run initConfig@{
                        when (label) {
                            0 -> {
                                result.getOrThrow()
                                val client = captured as PushClient
                                label = 1
                                PushClient.prepare(client, this)
                                    .let { if (it == COROUTINE_SUSPENDED) return it }
                            }

                            // After prepare resumes, control falls through to starting the device
                            // id watcher.
                            1 -> result.getOrThrow()
                            // Resumed after config init: leaving the inner block continues with
                            // the host sync.
                            2 -> {
                                result.getOrThrow()
                                return@initConfig
                            }

                            // Resumed after the host sync: leaving the outer block continues with
                            // the tracker start.
                            3 -> {
                                result.getOrThrow()
                                return@syncHosts
                            }

                            // Resumed after the tracker started: the sequence is done.
                            4 -> {
                                result.getOrThrow()
                                return done
                            }

                            else -> {
                                ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                        }
                        // The device id source is read when the watcher is started. The watcher is
                        // launched once per run and not awaited, so the startup steps after it do
                        // not wait for it.
                        val deviceIds = (captured as PushClient).deviceIdSource.value as com.vk.push.core.deviceid.b
                        val scope = deviceIds.d
                        val dispatcher = DispatcherHolder.dispatcher
                        CoroutineBuilders.launchIn(
                            scope, BackgroundContext.INSTANCE, null, DeviceIdWatchBlock(deviceIds, null, 15), 2
                        )
                        val configInitializer = (captured as PushClient).configInitializer.value as ConfigInitializer
                        // Config init needs ConfigModule set up first; without it the body throws
                        // here, before config init, host sync or the tracker start.
                        if (ConfigModule.instance == null) {
                            ListenerErrorHelper.errors.throwIllegalState("ConfigModule.init() must be called before accessing its members")
                            return null
                        }
                        label = 2
                        // Host sync starts only after config init has finished.
                        configInitializer.initialize(this)
                            .let { if (it == COROUTINE_SUSPENDED) return it }
                    }
                    val client = captured as PushClient
                    // Label 3 is set before the sync, so a resumption skips straight to the
                    // tracker start.
                    label = 3
                    (client.hostsSync.value as HostsSync)
                        .sync(this)
                        .let {
                            if (it == COROUTINE_SUSPENDED) return it
                            done
                        }
                }
                val tracker = (captured as PushClient).lifecycleTracker.value as LifecycleTracker
                val client = captured as PushClient
                val application: Application = client.application
                // The callback and the block both carry the client, and the tracker gets them
                // together with the application.
                val callback = ClientCallback(client, 7)
                val block = ClientBlock(client, null, 0)
                // Last step: a resumption at label 4 returns without starting the tracker again.
                label = 4
                tracker.start(
                    application,
                    callback,
                    block,
                    this
                ).let { if (it == COROUTINE_SUSPENDED) return it }
                return done
            }

            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Any caseId without a numbered branch falls to here: calls a on the
                        // captured object with two true arguments, waits for it and returns Unit.
                        val session = captured as npi.spay.er
                        label = 1
                        session.a(
                            true,
                            true,
                            this
                        ).let { if (it == COROUTINE_SUSPENDED) return it }
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        ListenerErrorHelper.errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
