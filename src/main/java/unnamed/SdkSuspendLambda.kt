/*
 * Runs many unrelated coroutine bodies through one resumable suspend-lambda type: an integer
 * variant fixed at construction picks the body, and the label field records where a suspended body
 * must continue. Calling the block goes through invoke, which builds a fresh instance bound to the
 * caller's completion and starts it with Unit as the first result. invokeSuspend is then entered
 * again with each resumed result. The receiver, first and second fields carry the captured inputs,
 * and receiver and first are also reused to keep locals alive across suspensions. The bodies cover
 * payment flows such as order sending, sign-in, start-up and screen observers, push-library setup
 * and message handling, and generic flow, job, transition, table-sync and work helpers.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.OnDeleteMessagesResult
import kotlinx.coroutines.Job
import app.spay.AuthSession
import app.spay.ResultRouter
import app.spay.ScreenPresenter
import spay.sdk.domain.model.BnplPaymentData
import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import support.Components
import support.Delegate
import support.FeatureDeviceIdProvider
import support.RuntimeSupport
import support.TimeProvider
import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Each instance has two roles. Through create and invoke it acts as a factory that copies its
 * captured first and second values into a fresh instance bound to a new completion. As the running
 * coroutine, its invokeSuspend walks the body chosen by variant. The unchecked casts are needed
 * because every captured value is stored as Any? and cast back to the type its body expects. A
 * variant paired with the wrong values fails with ClassCastException at the first cast.
 */
@Suppress("UNCHECKED_CAST")
class SdkSuspendLambda : SuspendBlock, BinaryFunction<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine. 0 means first entry. Before each call that may suspend, a
     * body stores the next number here, so the resumed invokeSuspend skips to the code after that
     * call. Any label a body does not expect ends in RuntimeSupport.illegalState and a null
     * return.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body used by create, invoke and invokeSuspend. It never changes on an instance,
     * and create copies it unchanged into every instance it builds.
     */
    @JvmField
    val variant: Int

    /**
     * Meaning depends on the variant. It may hold the lambda's first argument (taken by create
     * from value), a captured object, or a local saved across a suspension, such as a lock, a
     * sink, a key or a failure. Several bodies set it to null once the saved value is no longer
     * read.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * First captured value. It is mutable because some bodies, such as initializeSdk and variants
     * 10 and 15, overwrite it to save a local across a suspension.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second captured value. Nothing reassigns it after construction, so create can always read it
     * back when building the copy.
     */
    @JvmField
    val second: Any?

    constructor(source: FlowSource?, completion: Resumable?, first: Any?, second: Any?, variant: Int) : super(2, completion) {
        // Shape used by the flow-collecting variants: the source flow goes in receiver and the
        // collector's two inputs go in first and second. The arity 2 passed to the superclass
        // matches the two-parameter invoke.
        this.variant = variant
        this.receiver = source
        this.first = first
        this.second = second
    }

    /**
     * Shape for bodies that need only one captured value. first and receiver stay null until the
     * body or create fills them.
     */
    constructor(second: Any?, completion: Resumable?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.second = second
    }

    /**
     * Two-value shape. receiver is left null here, and create assigns the invoke argument to it
     * for the variants that need one.
     */
    constructor(first: Any?, second: Any?, completion: Resumable?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    /**
     * Three-value shape, where receiver is captured up front rather than taken from the invoke
     * argument.
     */
    constructor(receiver: Any?, first: Any?, second: Any?, completion: Resumable?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.receiver = receiver
        this.first = first
        this.second = second
    }

    /**
     * Variant 19 has two suspension points. Label 1 waits for the IP lookup that DispatchedBlock
     * runs on the background dispatcher. Label 2 waits for the order send. The key "ip" is stored
     * in receiver before the first suspension, so the resumed branch can read the key back and
     * take the looked-up value from result.
     */
    private fun submitPaymentOrder(result: Any?): Any? {
        val interactor = this.first as app.spay.PaymentOrderInteractor
        val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        val key: String
        val ip: Any?
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    ResultChecks.throwOnFailure(result)
                    return VoidResult.INSTANCE
                }
                // Only labels 0, 1 and 2 are valid here; anything else is reported through
                // RuntimeSupport.illegalState and the body returns null.
                RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            key = this.receiver as String
            ResultChecks.throwOnFailure(result)
            ip = result
        } else {
            ResultChecks.throwOnFailure(result)
            val ipSource = interactor.ipSource
            key = "ip"
            this.receiver = "ip"
            this.label = 1
            DispatcherHolder.instance
            val dispatcher = BackgroundDispatcher.INSTANCE
            // If the lookup completes without suspending, its value is used at once and execution
            // falls through to building the request in the same call.
            ip = CoroutineBuilders.withContext(dispatcher, DispatchedBlock(ipSource, null, 6), this)
            if (ip === suspended) {
                return suspended
            }
        }
        // Builds a one-entry immutable map such as {ip=<looked-up value>}, which becomes the
        // request's additional info. The value is whatever the lookup returned, and that may be
        // null.
        val additionalInfo = Collections.singletonMap(key, ip)
        val data: MerchantData = interactor.merchantData()
        val payload = second as String
        val orderSender = interactor.orderSender
        val featureFlags = interactor.featureFlags
        val sessionStore = interactor.sessionStore
        val method = app.spay.PaymentMethod.BNPL
        val source = app.spay.ActionSource.BY_USER
        // Each of the API key and the merchant login is taken from the shared BnplPaymentData when
        // the feature check reports BNPL as selected by the user, and from the merchant data
        // otherwise.
        val apiKey = if (app.spay.FeatureChecks.isSelected(featureFlags, method, source)) {
            BnplPaymentData.bnplPaymentData.apiKey
        } else {
            data.authorization
        }
        val merchantLogin = if (app.spay.FeatureChecks.isSelected(featureFlags, method, source)) {
            BnplPaymentData.bnplPaymentData.merchantLogin
        } else {
            data.merchantLogin
        }
        // The request id is a random UUID with its hyphens removed, so each call gets a new
        // 32-character id even for the same order. For example,
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        val uuid = UUID.randomUUID().toString()
        val requestId = StringsUtil.replace(uuid, "-", "")
        // An order id held in the session store takes precedence over the merchant's own order id.
        // The merchant's id is used only when the stored value is null.
        val overriddenOrderId = (sessionStore as app.spay.SessionStoreImpl).orderId
        val orderId = overriddenOrderId ?: data.orderId
        val body = PaymentOrderRequestBody(requestId, merchantLogin, orderId, payload, null, additionalInfo)
        val request = app.spay.OrderRequest(apiKey, body)
        // The merchant data is parked in receiver across the send. The label 2 branch only checks
        // the result for a failure and returns Unit.
        this.receiver = data
        this.label = 2
        DispatcherHolder.instance
        // The send runs on the background dispatcher. Its return value is discarded, so only a
        // failure delivered on resume at label 2 reaches the caller.
        if (orderSender.send(request, BackgroundDispatcher.INSTANCE, this) === suspended) {
            return suspended
        }
        return VoidResult.INSTANCE
    }

    /**
     * Variant 22 serializes start-up through the mutex held on SdkBootstrap. It locks, runs
     * BootstrapBlock on the background dispatcher only while SdkBootstrap.instance is null, and
     * then unlocks. A failed resume and a thrown bootstrap also unlock before the error
     * propagates. The null check runs with the lock held, so if the bootstrap sets the instance, a
     * caller that gets the lock afterwards skips the work.
     */
    private fun initializeSdk(result: Any?): Any? {
        val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        lateinit var lock: MutexLock
        run ready@{
            val context: Context?
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        // Resuming after the bootstrap. If the bootstrap reported a failure, the
                        // lock saved in receiver must be released here, because the unlock at the
                        // end of the method is not reached on that path.
                        lock = this.receiver as MutexLock
                        try {
                            ResultChecks.throwOnFailure(result)
                            return@ready
                        } catch (e: Throwable) {
                            lock.unlock(null)
                            throw e
                        }
                    }
                    RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Resuming after the lock was acquired. The context was moved from second into
                // first before suspending, so it is read back from there.
                context = this.first as Context?
                lock = this.receiver as MutexLock
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                val mutex = app.spay.SdkBootstrap.mutex
                lock = mutex
                // The context goes into first and the mutex into receiver, so both survive the
                // suspension inside mutex.lock.
                context = second as Context?
                this.receiver = lock
                this.first = context
                this.label = 1
                if (mutex.lock(this) === suspended) {
                    return suspended
                }
            }
            try {
                if (app.spay.SdkBootstrap.instance == null) {
                    DispatcherHolder.instance
                    val dispatcher = BackgroundDispatcher.INSTANCE
                    val block = app.spay.BootstrapBlock(context, null, 0)
                    this.receiver = lock
                    // first is cleared before the bootstrap suspends, because nothing after that
                    // point reads the context.
                    this.first = null
                    this.label = 2
                    if (CoroutineBuilders.withContext(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
        }
        val unit = VoidResult.INSTANCE
        // Reached both when the instance already existed and after the bootstrap finished, so a
        // successful run releases the lock exactly once.
        lock.unlock(null)
        return unit
    }

    /**
     * Variant 23 collects the shared flow in receiver with a FlowObserver built from the screen
     * state holder and the result router. The body only reaches Unit when collect returns, so it
     * stays suspended for as long as collection runs.
     */
    private fun observeScreenState(result: Any?): Any? {
        val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val source = this.receiver as SharedFlowSource
            val observer = app.spay.FlowObserver(6, first as app.spay.ScreenStateHolder, second as ResultRouter)
            this.label = 1
            if (source.collect(observer, this) === suspended) {
                return suspended
            }
        }
        return VoidResult.INSTANCE
    }

    /**
     * Variant 24 allows at most three attempts per sender. The counter lives on the sender, not on
     * this lambda, so every call made through the same sender shares it. With attempts at 0, 1 and
     * 2 the request goes out and the counter becomes 1, 2 and 3. The next call sees 3 and returns
     * a FailureResult wrapping RetryLimitExceeded without sending.
     */
    private fun sendBnplOrder(result: Any?): Any? {
        val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                RuntimeSupport.noValue()
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val sender = this.receiver as app.spay.BnplOrderSender
            val attempts = sender.attempts
            if (attempts >= 3) {
                return unnamed.FailureResult(app.spay.RetryLimitExceeded())
            }
            // The counter is raised before the request is made, so a request that later fails or
            // is cancelled still counts as an attempt.
            sender.attempts = attempts + 1
            val request = this.first as app.spay.BnplOrderRequest
            val callContext = second as CallContext
            this.label = 1
            if (sender.requestOrder(request, callContext, this) === suspended) {
                return suspended
            }
        }
        // After the request returns, the body parks on Cancellation.await. RuntimeSupport.noValue
        // and the null return run only if that await comes back, directly or at label 2, without a
        // failure.
        this.label = 2
        if (Cancellation.await(this) === suspended) {
            return suspended
        }
        RuntimeSupport.noValue()
        return null
    }

    /**
     * Variant 25 follows the same flow as sendBnplOrder, using the plain OrderSender and
     * OrderRequest types. It keeps its own attempt counter on that sender, with the same limit of
     * three.
     */
    private fun sendOrder(result: Any?): Any? {
        val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                RuntimeSupport.noValue()
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val sender = this.receiver as app.spay.OrderSender
            val attempts = sender.attempts
            if (attempts >= 3) {
                return unnamed.FailureResult(app.spay.RetryLimitExceeded())
            }
            sender.attempts = attempts + 1
            val request = this.first as app.spay.OrderRequest
            val callContext = second as CallContext
            this.label = 1
            if (sender.requestOrder(request, callContext, this) === suspended) {
                return suspended
            }
        }
        this.label = 2
        if (Cancellation.await(this) === suspended) {
            return suspended
        }
        RuntimeSupport.noValue()
        return null
    }

    /**
     * Variant 26 emits one value into the sink held in receiver. The value is null when the
     * session has no auth request, and otherwise the response returned by the auth service. Label
     * 1 resumes after authorize, with the response as result. Labels 2 and 3 are the two emit
     * resume points, and both finish with Unit.
     */
    private fun emitAuthResponse(result: Any?): Any? {
        var outcome = result
        val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        val sink: FlowSink
        if (state != 0) {
            if (state != 1) {
                if (state != 2 && state != 3) {
                    RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(outcome)
                return VoidResult.INSTANCE
            }
            sink = this.receiver as FlowSink
            ResultChecks.throwOnFailure(outcome)
        } else {
            ResultChecks.throwOnFailure(outcome)
            sink = this.receiver as FlowSink
            val authRequest = (first as AuthSession).authRequest
            // Without an auth request, the auth service is never called, and downstream sees a
            // null emission rather than none.
            if (authRequest == null) {
                this.label = 3
                if (sink.emit(null, this) === suspended) {
                    return suspended
                }
                return VoidResult.INSTANCE
            }
            val authService = (second as app.spay.AuthInteractor).authService
            this.receiver = sink
            this.label = 1
            outcome = authService.authorize(authRequest, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val response = outcome as app.spay.AuthResponse?
        this.receiver = null
        this.label = 2
        if (sink.emit(response, this) === suspended) {
            return suspended
        }
        return VoidResult.INSTANCE
    }

    /**
     * Variant 27 works like observeScreenState, but its observer is built from a ScreenNavigator
     * and an Android Context.
     */
    private fun observeNavigation(result: Any?): Any? {
        val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val source = this.receiver as SharedFlowSource
            val observer = app.spay.FlowObserver(8, first as app.spay.ScreenNavigator, second as Context)
            this.label = 1
            if (source.collect(observer, this) === suspended) {
                return suspended
            }
        }
        return VoidResult.INSTANCE
    }

    /**
     * Variant 28 first posts an analytics event when the session store holds exactly one card. It
     * then resolves the session through StartInteractor.resolveSession. Depending on the result,
     * it either reports an unexpected state or continues with the auth interactor on the
     * background dispatcher. The interactor and its event sink are read from receiver on every
     * entry, so resumption does not need to save them.
     */
    private fun startPayment(result: Any?): Any? {
        var outcome = result
        val interactor = this.receiver as app.spay.StartInteractor
        val eventSink = interactor.eventSink
        val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    ResultChecks.throwOnFailure(outcome)
                    return VoidResult.INSTANCE
                }
                RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(outcome)
        } else {
            ResultChecks.throwOnFailure(outcome)
            val cards = (interactor.sessionStore as app.spay.SessionStoreImpl).cards()
            // Exactly one card triggers SingleCardSelected. A null list, an empty list or a list
            // with several cards posts nothing.
            if (cards != null && cards.size == 1) {
                val event = app.spay.AnalyticsEvent(app.spay.SingleCardSelected())
                (eventSink as app.spay.EventSinkImpl).post(event)
            }
            val request = this.first as app.spay.StartRequest
            val options = second as app.spay.StartOptions
            this.label = 1
            outcome = app.spay.StartInteractor.resolveSession(interactor, request, options, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // A null session is logged at error level and an UnexpectedStateEvent is posted. The body
        // still finishes with Unit rather than throwing.
        val session = outcome as AuthSession?
        if (session == null) {
            app.spay.LogRegistry.entries
            app.spay.LogRegistry.log("Unpredictable case", null, app.spay.LogLevel.ERROR, "ELSE BRANCH ERROR", 2)
            val unexpected = app.spay.UnexpectedStateEvent.INSTANCE
            (eventSink as app.spay.EventSinkImpl).post(unexpected)
        } else {
            val authInteractor = interactor.authInteractor
            this.label = 2
            DispatcherHolder.instance
            if (authInteractor.continueWith(session, BackgroundDispatcher.INSTANCE, this) === suspended) {
                return suspended
            }
        }
        return VoidResult.INSTANCE
    }

    /**
     * Builds the instance that actually runs, casting each captured value back to the type its
     * body expects. Variants 0 to 5, 7, 11 and 26 put value, the lambda's first parameter, into
     * receiver. Variants 9, 10, 14, 15, 16, 19 and 22 leave receiver unset. All the others copy
     * this.receiver. Only the first group reads value at all.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        val captured = second
        when (variant) {
            0 -> {
                val lambda = SdkSuspendLambda(first as ScopeAction, captured as ActionArgument, completion, 0)
                lambda.receiver = value
                return lambda
            }
            1 -> {
                val lambda = SdkSuspendLambda(first as DeferredResult, captured as BinaryFunction<*, *, *>, completion, 1)
                lambda.receiver = value
                return lambda
            }
            2 -> {
                val lambda = SdkSuspendLambda(first as ScopedAction, captured as StateController, completion, 2)
                lambda.receiver = value
                return lambda
            }
            3 -> {
                val lambda = SdkSuspendLambda(first as StateController, captured as BinaryFunction<*, *, *>, completion, 3)
                lambda.receiver = value
                return lambda
            }
            4 -> {
                val lambda = SdkSuspendLambda(first as StateHolder, captured as ValueSink, completion, 4)
                lambda.receiver = value
                return lambda
            }
            5 -> {
                val lambda = SdkSuspendLambda(first as ContextRef, captured as FlowSource, completion, 5)
                lambda.receiver = value
                return lambda
            }
            6 -> return SdkSuspendLambda(this.receiver as PointerBlock, first as InputEvent, captured as InputChange, completion, 6)
            7 -> {
                val lambda = SdkSuspendLambda(first as Job, captured as BinaryFunction<*, *, *>, completion, 7)
                lambda.receiver = value
                return lambda
            }
            8 -> return SdkSuspendLambda(this.receiver as TransitionOwner, first as TransitionTarget, captured as TransitionSpec, completion, 8)
            9 -> return SdkSuspendLambda(first as TransitionTask, captured as TransitionTarget, completion, 9)
            10 -> return SdkSuspendLambda(captured as RecomposerRef, completion, 10)
            11 -> {
                val lambda = SdkSuspendLambda(captured as TableInvalidator, completion, 11)
                lambda.receiver = value
                return lambda
            }
            12 -> return SdkSuspendLambda(this.receiver as ConstraintSources, first as WorkSpecRecord, captured as ConstraintListener, completion, 12)
            13 -> return SdkSuspendLambda(this.receiver as WorkerRun, first as WorkTask, captured as ForegroundNotifier, completion, 13)
            14 -> return SdkSuspendLambda(first as MessageSession, captured as String, completion, 14)
            15 -> return SdkSuspendLambda(captured as com.vk.push.core.deviceid.b, completion, 15)
            16 -> return SdkSuspendLambda(captured as com.vk.push.core.feature.k, completion, 16)
            17 -> return SdkSuspendLambda(this.receiver as DeleteMessagesHandler, first as HostInfo, captured as AsyncCallback, completion, 17)
            // For the flow-source shape the constructor's argument order is receiver, completion,
            // first, second, unlike the other constructors.
            18 -> return SdkSuspendLambda(this.receiver as StateFlowSource, completion, first as app.spay.ThemeController, captured as Context, 18)
            19 -> return SdkSuspendLambda(first as app.spay.PaymentOrderInteractor, captured as String, completion, 19)
            20 -> return SdkSuspendLambda(this.receiver as SharedFlowSource, completion, first as app.spay.ThemeController, captured as Context, 20)
            // Variant 21 stores the presenter in first and the consumer in second. The fallback
            // branch below, used for 29 and any unlisted number, stores them the other way round,
            // to match its own body.
            21 -> return SdkSuspendLambda(this.receiver as app.spay.StatusFlow, completion, first as ScreenPresenter, captured as app.spay.StatusConsumer, 21)
            22 -> return SdkSuspendLambda(captured as Context, completion, 22)
            23 -> return SdkSuspendLambda(this.receiver as SharedFlowSource, completion, first as app.spay.ScreenStateHolder, captured as ResultRouter, 23)
            24 -> return SdkSuspendLambda(this.receiver as app.spay.BnplOrderSender, first as app.spay.BnplOrderRequest, captured as CallContext, completion, 24)
            25 -> return SdkSuspendLambda(this.receiver as app.spay.OrderSender, first as app.spay.OrderRequest, captured as CallContext, completion, 25)
            26 -> {
                val lambda = SdkSuspendLambda(first as AuthSession, captured as app.spay.AuthInteractor, completion, 26)
                lambda.receiver = value
                return lambda
            }
            27 -> return SdkSuspendLambda(this.receiver as SharedFlowSource, completion, first as app.spay.ScreenNavigator, captured as Context, 27)
            28 -> return SdkSuspendLambda(this.receiver as app.spay.StartInteractor, first as app.spay.StartRequest, captured as app.spay.StartOptions, completion, 28)
            else -> return SdkSuspendLambda(this.receiver as StateFlowSource, completion, first as app.spay.StatusConsumer, captured as ScreenPresenter, 29)
        }
    }

    /**
     * Called when the block is invoked. It builds a fresh instance bound to the completion p2 and
     * runs it from label 0 with Unit as the result. Variants 14, 19 and 22 construct that instance
     * directly and ignore p1. Every other variant goes through create, so create's receiver rules
     * apply to them.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val captured = second
        val unit = VoidResult.INSTANCE
        return when (variant) {
            14 -> SdkSuspendLambda(first as MessageSession, captured as String, p2 as Resumable, 14).invokeSuspend(unit)
            19 -> SdkSuspendLambda(first as app.spay.PaymentOrderInteractor, captured as String, p2 as Resumable, 19).invokeSuspend(unit)
            22 -> SdkSuspendLambda(captured as Context, p2 as Resumable, 22).invokeSuspend(unit)
            else -> (create(p1, p2 as Resumable) as SdkSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * Dispatches on variant. Each body checks label and rethrows a failure delivered on resume
     * through ResultChecks.throwOnFailure. It then returns either
     * CoroutineMarker.COROUTINE_SUSPENDED, when a nested call suspended, or its final value.
     * Variants 19 and 22 to 28 delegate to the private methods above.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            // Variant 0 runs the captured action with the receiver scope and the captured
            // argument. Its only resume point, label 1, returns Unit.
            0 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = this.receiver as Scope
                    val action = this.first as ScopeAction
                    val argument = second as ActionArgument
                    this.label = 1
                    if (action.invoke(scope, argument, this) === suspended) {
                        return suspended
                    }
                }
                return VoidResult.INSTANCE
            }
            // Variant 1 completes the captured deferred with the action's outcome and never lets
            // the action's exception escape. A thrown error, whether from the first run or
            // delivered on resume, is turned into a ResultFailure. An outcome with no error is
            // passed to complete as is, while an error is wrapped in CompletedFailure(error,
            // false).
            1 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                lateinit var deferred: DeferredBase
                var outcome: Any? = null
                run completed@{
                    lateinit var failure: Throwable
                    if (state != 0) {
                        if (state != 1) {
                            RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        deferred = this.receiver as DeferredBase
                        try {
                            ResultChecks.throwOnFailure(result)
                            outcome = result
                            return@completed
                        } catch (e: Throwable) {
                            failure = e
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val scope = this.receiver as Scope
                        deferred = this.first as DeferredResult
                        val action = second as BinaryFunction<Any?, Any?, Any?>
                        try {
                            // The deferred replaces the scope in receiver, so the resumed branch
                            // can still reach it to complete it.
                            this.receiver = deferred
                            this.label = 1
                            outcome = action.invoke(scope, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                            return@completed
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    outcome = ResultFailure(failure)
                }
                // When exceptionOf returns null the outcome goes to complete unchanged; otherwise
                // only the extracted error is passed on, wrapped.
                val error = ResultBox.exceptionOf(outcome)
                val node: JobNode = deferred as DeferredResult
                if (error == null) {
                    node.complete(outcome)
                } else {
                    node.complete(CompletedFailure(error, false))
                }
                return VoidResult.INSTANCE
            }
            // Variant 2 wraps the receiver scope and the captured controller together in a
            // PairedScope and runs the action against that combined scope.
            2 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = this.receiver as ControllerScope
                    val action = this.first as ScopedAction
                    val controller = second as StateController
                    val paired = PairedScope(21, scope, controller)
                    this.label = 1
                    if (action.invoke(paired, this) === suspended) {
                        return suspended
                    }
                }
                return VoidResult.INSTANCE
            }
            // Variant 3 stores the receiver state on the controller before running the action, so
            // the action already sees the new state when it starts on controller.scope.
            3 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val controllerState = this.receiver as ControllerState
                    val controller = this.first as StateController
                    controller.state = controllerState
                    val action = second as BinaryFunction<Any?, Any?, Any?>
                    val scope = controller.scope
                    this.label = 1
                    if (action.invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
                return VoidResult.INSTANCE
            }
            // Variant 4 turns the holder into a flow through StateReader and
            // androidx.compose.runtime.b.m. It collects that flow with a ForwardingCollector built
            // from the captured sink and the receiver scope.
            4 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = this.receiver as Scope
                    val holder = this.first as StateHolder
                    val flow: SimpleFlow = androidx.compose.runtime.b.m(StateReader(holder, 2))
                    val sink = second as ValueSink
                    val collector = ForwardingCollector(8, sink, scope)
                    this.label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return VoidResult.INSTANCE
            }
            // Variant 5 feeds the upstream flow into the receiver producer. With EmptyContext it
            // collects directly through a SendingCollector (label 1). With any other context it
            // switches to that context through withContext and a CollectBlock (label 2). Both
            // resume points finish with Unit.
            5 -> {
                val upstream = second as FlowSource
                val context = this.first as ContextRef
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state == 0) {
                    ResultChecks.throwOnFailure(result)
                    val producer = this.receiver as ProducerScope
                    if (Checks.areEqual(context, EmptyContext.INSTANCE)) {
                        val collector = SendingCollector(producer, 0)
                        this.label = 1
                        if (upstream.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } else {
                        val block = CollectBlock(upstream, producer, null, 6)
                        this.label = 2
                        if (CoroutineBuilders.withContext(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (state != 1 && state != 2) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                }
                return VoidResult.INSTANCE
            }
            // Variant 6 runs a PointerBlock copy with this instance as its completion, so if the
            // copy suspends, its completion resumes here at label 1. Before the copy starts, it
            // receives the event and the packed value read from the InputChange.
            6 -> {
                val unit = VoidResult.INSTANCE
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val block = this.receiver as PointerBlock
                    val event = this.first as InputEvent
                    val packedValue = (second as InputChange).packedValue
                    this.label = 1
                    val scope = block.scope
                    val stateRef = block.stateRef
                    val handler = block.handler
                    // The copy reuses the block's scope, state reference and handler. Only the
                    // copy's event and value are set here.
                    val copy = PointerBlock(scope, stateRef, handler, this)
                    copy.event = event
                    copy.value = packedValue
                    if (copy.invokeSuspend(unit) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Variant 7 waits for the captured job to finish, then runs the action with the
            // receiver scope. The scope stays in receiver across the join and is cleared before
            // the action runs.
            7 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val scope: Scope
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            return VoidResult.INSTANCE
                        }
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = this.receiver as Scope
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = this.receiver as Scope
                    val job = this.first as Job
                    this.receiver = scope
                    this.label = 1
                    // Job.join called in its continuation-passing form
                    val join = Job::join as BinaryFunction<Job, Resumable, Any?>
                    if (join.invoke(job, this) === suspended) {
                        return suspended
                    }
                }
                val action = second as BinaryFunction<Any?, Any?, Any?>
                this.receiver = null
                this.label = 2
                if (action.invoke(scope, this) === suspended) {
                    return suspended
                }
                return VoidResult.INSTANCE
            }
            // Variant 8 runs the owner's optional onStart hook and then applies the spec to the
            // target. When onStart is null, the body goes straight to the apply step without
            // suspending at label 1.
            8 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            return VoidResult.INSTANCE
                        }
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val onStart = (this.receiver as TransitionOwner).onStart
                    if (onStart != null) {
                        this.label = 1
                        if (onStart.invoke(this) === suspended) {
                            return suspended
                        }
                    }
                }
                val target = this.first as TransitionTarget
                val spec = second as TransitionSpec
                this.label = 2
                if (target.apply(spec, this) === suspended) {
                    return suspended
                }
                return VoidResult.INSTANCE
            }
            // Variant 9 runs onStart and then target.apply(task), and runs the task's onEnd hook
            // afterwards whether those steps succeed or fail. On success, onEnd is awaited at
            // label 3 and Unit is returned. On failure, the error is saved in receiver, onEnd is
            // awaited at label 4, and the saved error is rethrown even if onEnd returned normally.
            9 -> {
                val unit: Any = VoidResult.INSTANCE
                val task = this.first as TransitionTask
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                run completed@{
                    lateinit var failure: Throwable
                    run failed@{
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state != 3) {
                                        // Label 4 means onEnd ran after a failure. A failure from
                                        // onEnd itself surfaces through throwOnFailure; otherwise
                                        // the original failure saved in receiver is thrown.
                                        if (state == 4) {
                                            failure = this.receiver as Throwable
                                            ResultChecks.throwOnFailure(result)
                                            throw failure
                                        }
                                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    ResultChecks.throwOnFailure(result)
                                    return unit
                                }
                                // Label 2 resumes after apply. Success leads to the normal onEnd
                                // call, and a failure leads to the failure path.
                                try {
                                    ResultChecks.throwOnFailure(result)
                                    return@completed
                                } catch (e: Throwable) {
                                    failure = e
                                    return@failed
                                }
                            }
                            // Label 1 resumes after onStart. A failure there skips apply and goes
                            // to the failure path.
                            try {
                                ResultChecks.throwOnFailure(result)
                            } catch (e: Throwable) {
                                failure = e
                                return@failed
                            }
                        } else {
                            ResultChecks.throwOnFailure(result)
                            try {
                                val onStart = task.onStart
                                if (onStart != null) {
                                    this.label = 1
                                    if (onStart.invoke(this) === suspended) {
                                        return suspended
                                    }
                                }
                            } catch (e: Throwable) {
                                failure = e
                                return@failed
                            }
                        }
                        try {
                            val target = second as TransitionTarget
                            this.label = 2
                            if (target.apply(task, this) === suspended) {
                                return suspended
                            }
                            return@completed
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // the end callback still runs before the failure is rethrown
                    val onEnd = task.onEnd
                    if (onEnd != null) {
                        this.receiver = failure
                        this.label = 4
                        if (onEnd.invoke(this) === suspended) {
                            return suspended
                        }
                    }
                    throw failure
                }
                // On the success path, a null onEnd ends the body at once with Unit.
                val onEnd = task.onEnd ?: return unit
                this.label = 3
                if (onEnd.invoke(this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Variant 10 registers the compose state in the registry and then takes the state's
            // mutex. Under the mutex it stores a read of the source into current, resumes any
            // pending waiter with another read of the source, and clears the waiter so it is
            // resumed once. The unlock is in finally, so a throwing read or resume still releases
            // the mutex.
            10 -> {
                var composeRef = second as RecomposerRef
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val lock: MutexLock
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    composeRef = this.first as RecomposerRef
                    lock = this.receiver as MutexImpl
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val composeState = composeRef as ComposeState
                    (RegistryHolder.registry.getValue() as Registry).register(composeState, RegistryHolder.key, composeState.token)
                    val mutex = composeState.mutex
                    this.receiver = mutex
                    // The ref and the mutex are saved in first and receiver, so the label 1 branch
                    // can use them after lock resumes.
                    this.first = composeRef
                    this.label = 1
                    if (mutex.lock(this) === suspended) {
                        return suspended
                    }
                    lock = mutex
                }
                try {
                    (composeRef as ComposeState).current = composeRef.source.getValue()
                    val waiter = composeRef.waiter
                    if (waiter != null) {
                        waiter.resumeWith(composeRef.source.getValue())
                    }
                    composeRef.waiter = null
                } finally {
                    lock.unlock(null)
                }
                return VoidResult.INSTANCE
            }
            // Variant 11 compares each table's observer count with its recorded observed state and
            // applies the differences through TriggerSyncBlock inside an IMMEDIATE transaction. It
            // does this under syncLock, with the syncing flag set. Once syncLock has been taken,
            // every exit resets syncing and releases syncLock before returning or rethrowing.
            11 -> {
                val unit: Any = VoidResult.INSTANCE
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                lateinit var tables: ObservedTables
                lateinit var syncLock: ReentrantLock
                run finished@{
                    lateinit var pending: Throwable
                    run failed@{
                        val connection: DatabaseConnection
                        val inTransaction: Any?
                        if (state != 0) {
                            if (state != 1) {
                                if (state == 2) {
                                    syncLock = this.first as ReentrantLock
                                    tables = this.receiver as ObservedTables
                                    try {
                                        ResultChecks.throwOnFailure(result)
                                        return@finished
                                    } catch (e: Throwable) {
                                        pending = e
                                        return@failed
                                    }
                                }
                                RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            connection = this.receiver as DatabaseConnection
                            ResultChecks.throwOnFailure(result)
                            inTransaction = result
                        } else {
                            ResultChecks.throwOnFailure(result)
                            connection = this.receiver as DatabaseConnection
                            this.receiver = connection
                            this.label = 1
                            inTransaction = connection.inTransaction(this)
                            if (inTransaction === suspended) {
                                return suspended
                            }
                        }
                        // When the connection reports an open transaction, the pass is skipped
                        // with Unit and no lock is taken.
                        if (inTransaction as Boolean) {
                            return unit
                        }
                        val invalidator = second as TableInvalidator
                        tables = invalidator.tableStates as ObservedTables
                        syncLock = tables.syncLock
                        // syncLock is taken first and countLock second. Each failure branch below
                        // releases the locks it holds in the reverse order.
                        syncLock.lock()
                        val countLock: ReentrantLock
                        try {
                            tables.syncing = true
                            countLock = tables.countLock
                            countLock.lock()
                        } catch (e: Throwable) {
                            syncLock.unlock()
                            throw e
                        }
                        var actions: Array<TableAction>?
                        try {
                            // needsSync is cleared before the scan. When it is already false,
                            // nothing is computed and actions stays null, so no transaction is
                            // opened.
                            if (tables.needsSync) {
                                tables.needsSync = false
                                val length = tables.observerCounts.size
                                val created = Array(length) { TableAction.NO_OP }
                                actions = created
                                var changed = 0
                                // For example, observerCounts [2, 0, 1] with observedStates [true,
                                // true, false] gives actions [NO_OP, REMOVE, ADD] and leaves
                                // observedStates [true, false, true]. If every entry matched,
                                // changed stays 0 and actions becomes null.
                                for (i in 0 until length) {
                                    val observed: Boolean = tables.observerCounts[i] > 0L
                                    val observedStates = tables.observedStates
                                    val action: TableAction
                                    if (observed != observedStates[i]) {
                                        observedStates[i] = observed
                                        action = if (observed) TableAction.ADD else TableAction.REMOVE
                                        changed = 1
                                    } else {
                                        action = TableAction.NO_OP
                                    }
                                    created[i] = action
                                }
                                if (changed == 0) {
                                    actions = null
                                }
                            } else {
                                actions = null
                            }
                        } catch (e: Throwable) {
                            try {
                                countLock.unlock()
                                throw e
                            } catch (e2: Throwable) {
                                syncLock.unlock()
                                throw e2
                            }
                        }
                        // countLock is released as soon as the actions are built, so only syncLock
                        // stays held through the transaction.
                        try {
                            countLock.unlock()
                        } catch (e: Throwable) {
                            syncLock.unlock()
                            throw e
                        }
                        if (actions != null) {
                            var outcome: Any? = null
                            try {
                                if (actions.isEmpty()) {
                                    return@finished
                                }
                                val type = TransactionType.IMMEDIATE
                                val block = TriggerSyncBlock(actions, invalidator, connection, null)
                                // tables and syncLock are saved across the transaction suspension
                                // so the label 2 branch can reset syncing and release the lock.
                                this.receiver = tables
                                this.first = syncLock
                                this.label = 2
                                outcome = connection.withTransaction(type, block, this)
                            } catch (e: Throwable) {
                                pending = e
                                return@failed
                            }
                            if (outcome === suspended) {
                                return suspended
                            }
                        }
                        return@finished
                    }
                    // Failure path: syncing is reset and syncLock is released before the pending
                    // error propagates.
                    try {
                        tables.syncing = false
                        throw pending
                    } catch (e: Throwable) {
                        syncLock.unlock()
                        throw e
                    }
                }
                // Success path: if resetting the flag throws, the lock is still released before
                // the error propagates.
                try {
                    tables.syncing = false
                } catch (e: Throwable) {
                    syncLock.unlock()
                    throw e
                }
                syncLock.unlock()
                return unit
            }
            // Variant 12 tracks a work spec's constraints. It keeps the controllers whose
            // appliesTo accepts the spec and asks each of them for a flow over spec.constraints.
            // It combines those flows through SimpleFlow and FlowUtil.normalize, then collects the
            // result with a ForwardingCollector built from the captured listener and the spec.
            12 -> {
                val spec = this.first as WorkSpecRecord
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sources = this.receiver as ConstraintSources
                    val controllers: Iterable<*> = sources.controllers
                    val matching = ArrayList<Any?>()
                    for (element in controllers) {
                        if ((element as ConstraintFilter).appliesTo(spec)) {
                            matching.add(element)
                        }
                    }
                    val capacity = CollectionsUtil.collectionSizeOrDefault(matching, 10)
                    val flows = ArrayList<Any?>(capacity)
                    for (filter in matching as ArrayList<ConstraintFilter>) {
                        flows.add(filter.track(spec.constraints))
                    }
                    // The flows are copied into an array because SimpleFlow takes them in that
                    // form.
                    val flowArray = (ListUtil.toList(flows) as Collection<FlowSource>).toTypedArray()
                    val merged = FlowUtil.normalize(SimpleFlow(flowArray, 2))
                    val listener = second as ConstraintListener
                    val collector = ForwardingCollector(10, listener, spec)
                    this.label = 1
                    if (merged.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return VoidResult.INSTANCE
            }
            // Variant 13 runs a worker. For an expedited spec below API 31, it first runs
            // ForegroundBlock on a dispatcher over the task executor's serial executor (label 1).
            // It then starts the work and waits for the future through WorkRunner.awaitResult
            // (label 2). Unlike most bodies, it returns the awaited result itself rather than
            // Unit.
            13 -> {
                val task = this.first as WorkTask
                val run = this.receiver as WorkerRun
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            return result
                        }
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val context = run.context
                    val spec = run.spec
                    val notifier = second as ForegroundNotifier
                    val taskExecutor = run.taskExecutor
                    this.label = 1
                    ForegroundSupport.marker
                    var outcome: Any = VoidResult.INSTANCE
                    // expedited work on older platforms is moved to the foreground first
                    if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                        val executor = taskExecutor.serialExecutor as SerialExecutorImpl
                        val launched = CoroutineBuilders.withContext(
                            ExecutorDispatchers.from(executor),
                            ForegroundBlock(task, spec, notifier, context, null, 17),
                            this
                        )
                        if (launched === suspended) {
                            outcome = launched
                        }
                    }
                    // When the foreground step is skipped or finishes without suspending, outcome
                    // stays Unit and the body goes straight on to start the work.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                WorkRunner.marker
                WorkLog.get()
                val future = task.startWork()
                this.label = 2
                val outcome = WorkRunner.awaitResult(future, task, this)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }
            // Variant 14 sends the captured message through the session's client. Unless the send
            // produced a ResultFailure, it then refreshes the store. The send outcome is kept in
            // receiver while the refresh runs. Every path returns the outcome wrapped in a new
            // ResultBox, so a failed send comes back as a value rather than being thrown.
            14 -> {
                val session = this.first as MessageSession
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                var outcome: Any? = null
                run done@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                outcome = this.receiver
                                ResultChecks.throwOnFailure(result)
                                return@done
                            }
                            RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        // On resume, the send outcome arrives inside a ResultBox and is unwrapped
                        // here.
                        outcome = (result as ResultBox).value
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val client = session.client as MessageClient
                        val message = second as String
                        this.label = 1
                        outcome = client.send(message, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    if (outcome !is ResultFailure) {
                        val store = session.store as MessageStore
                        this.receiver = outcome
                        this.label = 2
                        if ((store as MessageStoreImpl).refresh(this) === suspended) {
                            return suspended
                        }
                    }
                }
                return ResultBox(outcome)
            }
            // Variant 15 logs the device ID and then subscribes a listener to the channel read
            // from deviceIdSource.i. The ID comes from DeviceIdBlock, run through withContext with
            // deviceIdSource.d as the context. The message builder and the logging object are
            // saved in first and receiver across that suspension, and both are cleared before the
            // subscribe call.
            15 -> {
                val provider = second as com.vk.push.core.deviceid.b
                val deviceIdSource = provider.a
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val logger: com.vk.push.common.d
                val message: StringBuilder
                val deviceId: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            return VoidResult.INSTANCE
                        }
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    message = this.first as StringBuilder
                    logger = this.receiver as com.vk.push.common.d
                    ResultChecks.throwOnFailure(result)
                    deviceId = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    logger = provider.c
                    message = Strings.builderOf("Device ID = ")
                    this.receiver = logger
                    this.first = message
                    this.label = 1
                    deviceId = CoroutineBuilders.withContext(deviceIdSource.d, DeviceIdBlock(deviceIdSource, null), this)
                    if (deviceId === suspended) {
                        return suspended
                    }
                }
                // An ID of abc produces the info line "Device ID = abc". A result that is not a
                // String fails the cast.
                logger.info(message.append(deviceId as String).toString())
                val channel = deviceIdSource.i
                val listener = com.vk.push.core.deviceid.a(provider, 0)
                this.receiver = null
                this.first = null
                this.label = 2
                if (EventChannel.subscribe(channel, listener, this) === suspended) {
                    return suspended
                }
                return VoidResult.INSTANCE
            }
            // Variant 16 fills a remote-config builder with defaults: an interval of 1440, DEFAULT
            // mode, a fresh TimeProvider and a fixed app identifier. It replaces the interval with
            // the value returned by com.vk.push.core.feature.k.a, validates the builder, and on
            // first use installs a config loader in a shared registry. In every successful case it
            // then launches FeatureBlock.
            16 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val builder: com.vk.push.core.remote.config.omicron.d
                val hours: Any?
                val timeProvider: TimeProvider?
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    timeProvider = this.first as TimeProvider?
                    builder = this.receiver as com.vk.push.core.remote.config.omicron.d
                    ResultChecks.throwOnFailure(result)
                    hours = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val environment = com.vk.push.core.remote.config.omicron.f.a
                    val logger = com.vk.push.common.c()
                    builder = com.vk.push.core.remote.config.omicron.d()
                    builder.b = ArrayList(4)
                    builder.d = 1440
                    builder.f = com.vk.push.core.remote.config.omicron.m.DEFAULT
                    builder.g = null
                    builder.i = TimeProvider()
                    builder.j = null
                    builder.e = environment
                    builder.a = "rustore_push_service"
                    val feature = second as com.vk.push.core.feature.k
                    val repository = feature.c_2
                    builder.c = com.vk.push.core.feature.h(0, logger, repository)
                    builder.h = feature.b
                    timeProvider = com.vk.push.core.feature.k.i
                    this.receiver = builder
                    this.first = timeProvider
                    this.label = 1
                    hours = com.vk.push.core.feature.k.a(feature, this)
                    if (hours === suspended) {
                        return suspended
                    }
                }
                val intValue = (hours as Number).toInt()
                // The returned value is treated as hours and converted to whole minutes: 24 gives
                // 1440, the same as the default, and 6 gives 360.
                builder.d = TimeUnit.HOURS.toMinutes(intValue.toLong()).toInt()
                val feature = second as com.vk.push.core.feature.k
                builder.j = FeatureDeviceIdProvider(feature)
                // Validation runs after the builder is filled. An empty builder.a fails with
                // "appId is required", a null builder.e with "environment is required", and a null
                // builder.j with "deviceIdProvider is required". Setting both builder.g and
                // builder.h fails with the HttpClient message. Each failure goes through
                // RuntimeSupport.illegalArgument followed by a null return.
                if (!TextUtils.isEmpty(builder.a)) {
                    if (builder.e != null) {
                        val executor = builder.g
                        if (executor != null && builder.h != null) {
                            RuntimeSupport.illegalArgument("you must pass HttpClient or custom RequestExecutor before build")
                            return null
                        }
                        if (executor == null) {
                            val httpClient = builder.h
                            // When no request executor was given, builder.g is filled with a
                            // Delegate over builder.h.
                            builder.g = Delegate(httpClient, 10)
                        }
                        if (builder.j != null) {
                            val config = com.vk.push.core.remote.config.omicron.e(builder)
                            val registry = com.vk.push.core.remote.config.omicron.c.b
                            val context = (second as com.vk.push.core.feature.k).a_3
                            // The check and the whole setup run while holding the registry's
                            // monitor, so concurrent callers cannot both create a loader. Once
                            // registry.a is set, later calls skip straight to launching
                            // FeatureBlock.
                            synchronized(registry) {
                                if (registry.a == null) {
                                    val filesDir = context.filesDir
                                    val file = File(filesDir, "push_sdk_omicron")
                                    val configLogger = config.c
                                    val storage = com.vk.push.core.remote.config.omicron.storage.a(file, configLogger)
                                    val requestExecutor = config.g
                                    val loggingDelegate = Delegate(configLogger, 12)
                                    val fetcher = Components(requestExecutor, loggingDelegate, configLogger)
                                    val timetable = com.vk.push.core.feature.h(
                                        2,
                                        context.getSharedPreferences("push_sdk_omicron_" + "timetable", 0),
                                        config.h
                                    )
                                    val sessionTime = TimeProvider()
                                    val sharedPreferences = context.getSharedPreferences("push_sdk_omicron_" + "session_counter", 0)
                                    val packageInfo: PackageInfo
                                    try {
                                        // A missing package entry is rethrown as RuntimeException.
                                        // This happens before registry.a is assigned, so
                                        // registry.a stays null and a later call tries the setup
                                        // again.
                                        packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        throw RuntimeException(e)
                                    }
                                    val versionCode = packageInfo.versionCode
                                    val sessionCounter = com.vk.push.core.remote.config.omicron.l(sharedPreferences, versionCode)
                                    val currentCount = sharedPreferences.getInt("current_count", 0)
                                    val totalCount = sharedPreferences.getInt("total_count", 0)
                                    // the current counter restarts when the app version changes
                                    val nextCount = (if (versionCode != sharedPreferences.getInt("last_version_code", -1)) 0 else currentCount) + 1
                                    // For example, with stored values current_count 3, total_count
                                    // 10 and last_version_code 5, versionCode 5 writes 4, 11 and
                                    // 5, while versionCode 6 writes 1, 11 and 6. apply writes the
                                    // values asynchronously.
                                    sharedPreferences.edit().putInt("current_count", nextCount)
                                        .putInt("total_count", totalCount + 1)
                                        .putInt("last_version_code", versionCode).apply()
                                    val fingerprints = config.b
                                    val deviceIdProvider = config.i
                                    // Three fingerprint objects are added to config.b in this
                                    // order: one built from the context and the device ID
                                    // provider, one from the context alone, and one from the
                                    // session counter.
                                    fingerprints.add(com.vk.push.core.remote.config.omicron.fingerprint.b(context, deviceIdProvider))
                                    config.b.add(com.vk.push.core.remote.config.omicron.fingerprint.a(context))
                                    config.b.add(com.vk.push.core.remote.config.omicron.fingerprint.a(sessionCounter))
                                    val configTime = config.h
                                    val components = Components(storage, fetcher, timetable, configTime, sessionTime)
                                    // The loader type follows config.f. WAIT_FOR_ACTUAL uses
                                    // omicron.i with 1, CACHE_ONLY uses omicron.h, and any other
                                    // mode uses omicron.i with 0.
                                    val loader: ConfigLoader = when (config.f) {
                                        com.vk.push.core.remote.config.omicron.m.WAIT_FOR_ACTUAL ->
                                            com.vk.push.core.remote.config.omicron.i(components, config, 1)
                                        com.vk.push.core.remote.config.omicron.m.CACHE_ONLY ->
                                            com.vk.push.core.remote.config.omicron.h(components, config)
                                        else ->
                                            com.vk.push.core.remote.config.omicron.i(components, config, 0)
                                    }
                                    registry.a = loader
                                    val active = registry.a
                                    // The loader's first load runs synchronously while the
                                    // registry monitor is held. Its result is kept on the loader
                                    // and also set into the loader's AtomicReference.
                                    val loaded = active.load()
                                    active.cached = loaded
                                    val snapshot = loaded as com.vk.push.core.remote.config.omicron.a
                                    (active.reference as AtomicReference<Any?>).set(snapshot)
                                    val segmentSupport = RuntimeSupport(6)
                                    synchronized(com.vk.push.core.remote.config.omicron.segment.a::class.java) {
                                        com.vk.push.core.remote.config.omicron.segment.a.a_3 = segmentSupport
                                    }
                                }
                            }
                            val launchedFeature = second as com.vk.push.core.feature.k
                            // FeatureBlock is launched with launchedFeature.g and is not awaited,
                            // so the body returns Unit without waiting for that work.
                            CoroutineBuilders.launch(launchedFeature.g, null, null, FeatureBlock(launchedFeature, null, 24), 3)
                            return VoidResult.INSTANCE
                        }
                        RuntimeSupport.illegalArgument("deviceIdProvider is required")
                    } else {
                        RuntimeSupport.illegalArgument("environment is required")
                    }
                } else {
                    RuntimeSupport.illegalArgument("appId is required")
                }
                return null
            }
            // Variant 17 handles a delete-messages request. It validates the host and calls
            // deleteMessages only when validation did not produce a ResultFailure. It passes the
            // outcome through com.vk.push.core.utils.a.Q and logs success or failure. It then
            // delivers the result through the AsyncCallback. A RemoteException from that callback
            // is logged and swallowed, so the body still returns Unit.
            17 -> {
                val handler = this.receiver as DeleteMessagesHandler
                val logger = handler.logger
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                var outcome: Any? = null
                run done@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                ResultChecks.throwOnFailure(result)
                                outcome = result as OnDeleteMessagesResult
                                return@done
                            }
                            RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        outcome = (result as ResultBox).value
                    } else {
                        ResultChecks.throwOnFailure(result)
                        logger.info("Validating host...")
                        val validator = handler.hostValidator
                        val host = this.first as HostInfo
                        this.label = 1
                        outcome = validator.validate(host, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    // A failed validation skips deleteMessages, and the ResultFailure itself is
                    // what gets converted and reported.
                    if (outcome !is ResultFailure) {
                        logger.info("Calling onDeleteMessages...")
                        this.label = 2
                        val deleted = DeleteMessagesHandler.deleteMessages(handler, this)
                        if (deleted === suspended) {
                            return suspended
                        }
                        outcome = deleted as OnDeleteMessagesResult
                    }
                }
                val aidlResult = com.vk.push.core.utils.a.Q(outcome)
                if (aidlResult.isSuccess()) {
                    logger.info("On delete messages has successfully finished")
                } else {
                    aidlResult.exceptionOrNull()
                    logger.error("On delete messages has failed")
                }
                try {
                    (second as AsyncCallback).onResult(aidlResult)
                } catch (e: RemoteException) {
                    logger.error("On delete messages result by ipc has failed")
                }
                return VoidResult.INSTANCE
            }
            // Variant 18 collects the receiver state flow with a ThemeCollector for the controller
            // and context, passing 0 as the collector's last argument.
            18 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source: FlowSource = this.receiver as StateFlowSource
                    val controller = this.first as app.spay.ThemeController
                    val context = second as Context
                    val collector = app.spay.ThemeCollector(controller, context, 0)
                    this.label = 1
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return VoidResult.INSTANCE
            }
            19 -> return submitPaymentOrder(result)
            // Variant 20 does the same for a shared flow, passing 1 instead of 0 as the
            // ThemeCollector's last argument.
            20 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = this.receiver as SharedFlowSource
                    val controller = this.first as app.spay.ThemeController
                    val context = second as Context
                    val collector = app.spay.ThemeCollector(controller, context, 1)
                    this.label = 1
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return VoidResult.INSTANCE
            }
            // Variant 21 collects the status flow with a StatusCollector that pairs the presenter
            // and the consumer, passing 0 as the last argument. The body returns only when collect
            // returns.
            21 -> {
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = this.receiver as app.spay.StatusFlow
                    val presenter = this.first as ScreenPresenter
                    val consumer = second as app.spay.StatusConsumer
                    val collector = app.spay.StatusCollector(presenter, consumer, 0)
                    this.label = 1
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return VoidResult.INSTANCE
            }
            22 -> return initializeSdk(result)
            23 -> return observeScreenState(result)
            24 -> return sendBnplOrder(result)
            25 -> return sendOrder(result)
            26 -> return emitAuthResponse(result)
            27 -> return observeNavigation(result)
            28 -> return startPayment(result)
            else -> {
                // Fallback for variant 29 and any number without its own case. It collects like
                // variant 21, but from a state flow, and passes 1 as StatusCollector's last
                // argument.
                val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        RuntimeSupport.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source: FlowSource = this.receiver as StateFlowSource
                    val consumer = this.first as app.spay.StatusConsumer
                    val presenter = second as ScreenPresenter
                    val collector = app.spay.StatusCollector(presenter, consumer, 1)
                    this.label = 1
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return VoidResult.INSTANCE
            }
        }
    }
}
