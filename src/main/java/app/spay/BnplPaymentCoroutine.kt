/*
 * Runs one of thirty small suspend bodies from a single lambda class, and caseId picks the body.
 * Most bodies collect a flow into a collector built from a captured handler or screen object. The
 * rest delay and then run bank authentication, parse and store an offer, load data on an IO
 * dispatcher, save shared state, cache the SDK init config, deliver a payment result to a
 * callback, or authorize emissions. create and invoke copy caseId and both inputs into a fresh
 * instance with label 0, so the held instance serves as a template and each copy runs its own
 * state machine. invokeSuspend reads label to decide whether to start the work or finish it with
 * the value resumed in o.
 */
package app.spay

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CancellationException
import spay.sdk.RedirectActivity
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.domain.model.AuthMethod
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import unnamed.Builders
import unnamed.Continuation
import unnamed.CoroutineSingletons
import unnamed.Delays
import unnamed.Dispatchers
import unnamed.Flow
import unnamed.Function1
import unnamed.Function2
import unnamed.IoDispatcher
import unnamed.IoTask
import unnamed.MutableStateFlow
import unnamed.PropertyChecks
import unnamed.ResultChecks
import unnamed.SharedFlow
import unnamed.StateFlow
import unnamed.StateFlowImpl
import unnamed.SuspendLambda
import unnamed.UnitValue

/**
 * Suspend lambda shared by several coroutines; [caseId] selects which body runs,
 * [label] is the resume point of its state machine.
 */
class BnplPaymentCoroutine : SuspendLambda, Function2 {
    /**
     * Starts at 0 for a fresh body. Each body sets it to 1 just before a call that may suspend, so
     * a later invokeSuspend continues past that call instead of repeating it. Case 2 also uses 2
     * for its second suspension. Every case sends any label it does not expect to its
     * illegal-state branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction and copied unchanged by create and invoke. Values 0 to 28 have their
     * own bodies. Any other value, 29 included, runs the final else body in invokeSuspend, and
     * create and invoke rebuild such an instance with caseId 29.
     */
    @JvmField
    val caseId: Int

    /**
     * Holds the body's starting input: a flow, the SDK app, a response body, shared states or a
     * fragment. It is also reused to keep a value across a suspension: the auth reason in case 2,
     * the parsed offer in cases 6 and 24, the target state in case 18 and the callback in case 27.
     * In cases 6 and 24 this overwrites the response body once the body has read it.
     */
    @JvmField
    var spilled: Any? = null

    /**
     * The object a body works on, such as a view model, activity, fragment, handler, init config
     * or value to store. It is never reassigned, so it is still there after any suspension.
     */
    @JvmField
    val captured: Any?

    constructor(flow: Flow, completion: Continuation, captured: Any?, caseId: Int) : super(2, completion) {
        // Used for flow-collecting cases: the flow goes into spilled and the object that receives
        // its values goes into captured.
        this.caseId = caseId
        spilled = flow
        this.captured = captured
    }

    /**
     * General form where spilled and captured take any pair. Cases 5, 9, 12 and the emission body
     * use it, for the SDK app and config, shared states and the value to store, or the fragment
     * and item list.
     */
    constructor(spilled: Any?, captured: Any?, completion: Continuation, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.spilled = spilled
        this.captured = captured
    }

    /**
     * For view-model bodies (6, 18, 24, 27). spilled stays null here, and cases 6 and 24 set it
     * afterwards to the response body.
     */
    constructor(viewModel: BaseViewModel, completion: Continuation, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        captured = viewModel
    }

    /**
     * The only constructor that fixes caseId itself, to 2, the delayed bank authentication body.
     */
    constructor(completion: Continuation, activity: RedirectActivity) : super(2, completion) {
        caseId = 2
        captured = activity
    }

    /**
     * Builds a fresh instance with this one's caseId and inputs and label 0, so the same template
     * can be launched again. The casts throw ClassCastException if the stored objects do not match
     * the case. For cases 6 and 24 the value argument is stored as spilled without a check and is
     * cast to a nullable response body only when the body starts.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        return when (caseId) {
            0 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as StateObserver, 0)
            1 -> BnplPaymentCoroutine(spilled as StateFlow, completion, captured as StateConsumer, 1)
            2 -> BnplPaymentCoroutine(completion, captured as RedirectActivity)
            3 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as StateController, 3)
            4 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EventHandler, 4)
            5 -> BnplPaymentCoroutine(spilled as SPaySdkApp, captured as SPaySdkInitConfig, completion, 5)
            6 -> {
                val coroutine = BnplPaymentCoroutine(captured as BnplPlanViewModel, completion, 6)
                coroutine.spilled = value
                coroutine
            }
            7 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EventReceiver, 7)
            8 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as RedirectActivity, 8)
            9 -> BnplPaymentCoroutine(spilled as SharedStates, captured as AuthState, completion, 9)
            10 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EffectHandler, 10)
            11 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EffectReceiver, 11)
            12 -> BnplPaymentCoroutine(spilled as SharedStates, captured as EmissionState, completion, 12)
            13 -> BnplPaymentCoroutine(spilled as StateFlow, completion, captured as UpdateHandler, 13)
            14 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as UpdateReceiver, 14)
            15 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as ChangeHandler, 15)
            16 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as ChangeReceiver, 16)
            17 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EmissionFragment, 17)
            18 -> BnplPaymentCoroutine(captured as LoadingViewModel, completion, 18)
            19 -> BnplPaymentCoroutine(spilled as StateFlow, completion, captured as FlowListener, 19)
            20 -> BnplPaymentCoroutine(spilled as StateFlow, completion, captured as FlowOwner, 20)
            21 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as CardStateHandler, 21)
            22 -> BnplPaymentCoroutine(spilled as MutableStateFlow, completion, captured as FlowOwner, 22)
            23 -> BnplPaymentCoroutine(spilled as Flow, completion, captured as SdkAuthHandler, 23)
            24 -> {
                val coroutine = BnplPaymentCoroutine(captured as BnplOfferViewModel, completion, 24)
                coroutine.spilled = value
                coroutine
            }
            25 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as StateHelper, 25)
            26 -> BnplPaymentCoroutine(spilled as Flow, completion, captured as FlowListener, 26)
            27 -> BnplPaymentCoroutine(captured as PaymentViewModel, completion, 27)
            28 -> BnplPaymentCoroutine(spilled as MutableStateFlow, completion, captured as StateListener, 28)
            else -> BnplPaymentCoroutine(spilled as EmissionFragment, captured as ArrayList<*>, completion, 29)
        }
    }

    /**
     * Builds the same fresh copy as create and runs its first step at once with Unit as the
     * result. It returns whatever that step returns: Unit, the suspension marker, null on an
     * unexpected label, or the parsed offer or null for cases 6 and 24. o is read only by cases 6
     * and 24, and o2 must be the Continuation.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val completion = o2 as Continuation
        return when (caseId) {
            0 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as StateObserver, 0).invokeSuspend(unit)
            1 -> BnplPaymentCoroutine(spilled as StateFlow, completion, captured as StateConsumer, 1).invokeSuspend(unit)
            2 -> BnplPaymentCoroutine(completion, captured as RedirectActivity).invokeSuspend(unit)
            3 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as StateController, 3).invokeSuspend(unit)
            4 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EventHandler, 4).invokeSuspend(unit)
            5 -> BnplPaymentCoroutine(spilled as SPaySdkApp, captured as SPaySdkInitConfig, completion, 5).invokeSuspend(unit)
            6 -> {
                // A null body is accepted. The body then returns null without suspending and never
                // touches the offer store.
                val body = o as PaymentPlanBnplResponseBody?
                val coroutine = BnplPaymentCoroutine(captured as BnplPlanViewModel, completion, 6)
                coroutine.spilled = body
                coroutine.invokeSuspend(unit)
            }
            7 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EventReceiver, 7).invokeSuspend(unit)
            8 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as RedirectActivity, 8).invokeSuspend(unit)
            9 -> BnplPaymentCoroutine(spilled as SharedStates, captured as AuthState, completion, 9).invokeSuspend(unit)
            10 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EffectHandler, 10).invokeSuspend(unit)
            11 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EffectReceiver, 11).invokeSuspend(unit)
            12 -> BnplPaymentCoroutine(spilled as SharedStates, captured as EmissionState, completion, 12).invokeSuspend(unit)
            13 -> BnplPaymentCoroutine(spilled as StateFlow, completion, captured as UpdateHandler, 13).invokeSuspend(unit)
            14 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as UpdateReceiver, 14).invokeSuspend(unit)
            15 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as ChangeHandler, 15).invokeSuspend(unit)
            16 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as ChangeReceiver, 16).invokeSuspend(unit)
            17 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as EmissionFragment, 17).invokeSuspend(unit)
            18 -> BnplPaymentCoroutine(captured as LoadingViewModel, completion, 18).invokeSuspend(unit)
            19 -> BnplPaymentCoroutine(spilled as StateFlow, completion, captured as FlowListener, 19).invokeSuspend(unit)
            20 -> BnplPaymentCoroutine(spilled as StateFlow, completion, captured as FlowOwner, 20).invokeSuspend(unit)
            21 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as CardStateHandler, 21).invokeSuspend(unit)
            22 -> BnplPaymentCoroutine(spilled as MutableStateFlow, completion, captured as FlowOwner, 22).invokeSuspend(unit)
            23 -> BnplPaymentCoroutine(spilled as Flow, completion, captured as SdkAuthHandler, 23).invokeSuspend(unit)
            24 -> {
                val body = o as PaymentPlanBnplResponseBody?
                val coroutine = BnplPaymentCoroutine(captured as BnplOfferViewModel, completion, 24)
                coroutine.spilled = body
                coroutine.invokeSuspend(unit)
            }
            25 -> BnplPaymentCoroutine(spilled as SharedFlow, completion, captured as StateHelper, 25).invokeSuspend(unit)
            26 -> BnplPaymentCoroutine(spilled as Flow, completion, captured as FlowListener, 26).invokeSuspend(unit)
            27 -> BnplPaymentCoroutine(captured as PaymentViewModel, completion, 27).invokeSuspend(unit)
            28 -> BnplPaymentCoroutine(spilled as MutableStateFlow, completion, captured as StateListener, 28).invokeSuspend(unit)
            else -> BnplPaymentCoroutine(spilled as EmissionFragment, captured as ArrayList<*>, completion, 29).invokeSuspend(unit)
        }
    }

    /**
     * Each branch first checks label and rethrows any failure carried in o through throwOnFailure.
     * It then either starts its work or finishes it with the value o carries after a resume.
     */
    override fun invokeSuspend(o: Any?): Any? {
        // Default result. The collect-style bodies replace it with the suspension marker when
        // their call suspends, or with null on an unexpected label.
        var unit: Any? = UnitValue.INSTANCE
        when (caseId) {
            // Collect pattern shared by most cases. At label 0 it starts collecting the flow in
            // spilled into a collector built from the captured StateObserver and 12. At label 1
            // the collect call has returned, and only a failure is rethrown.
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        // Any label other than 0 or 1 reaches here. unit is set to null, so the
                        // body returns null if illegalState returns.
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as StateObserver, 12)
                    // Set before collect, so that if collect suspends the resume enters the
                    // label-1 branch instead of starting a second collection on the same flow.
                    label = 1
                    // A collect that returns without suspending leaves Unit as the result. Only
                    // the identical marker object means the body is still running.
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same collect pattern as case 0, on a state flow with the captured StateConsumer and
            // 13.
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow: Flow = spilled as StateFlow
                    val collector = com.vk.push.core.deviceid.a(captured as StateConsumer, 13)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Delayed bank authentication with up to two suspensions. Example: label 0 calls
            // Delays.delay(500L) and suspends with label 1. The resume at label 1 picks
            // INITIAL_AUTH, stores it in spilled, sets label 2 and calls authenticate. If that
            // suspends, the resume at label 2 restores the reason from spilled and takes the
            // BankAuthResult from o. A call that does not suspend falls straight through to the
            // next step.
            2 -> {
                val activity = captured as RedirectActivity
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val reason: AuthReason
                var authOutcome = o
                // Resume after authenticate. The reason must come back from spilled because locals
                // do not survive a suspension.
                if (state == 2) {
                    reason = spilled as AuthReason
                    ResultChecks.throwOnFailure(o)
                } else {
                    if (state == 0) {
                        ResultChecks.throwOnFailure(o)
                        label = 1
                        // If the delay returns without suspending, the body goes straight on to
                        // authentication in the same call.
                        if (Delays.delay(500L, this) === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    reason = AuthReason.INITIAL_AUTH
                    val bankAuthenticator = activity.bankAuthenticator
                    // A missing authenticator ends the body with an exception before any event is
                    // sent. The explicit throw stops the branch even if throwUninitialized
                    // returns.
                    if (bankAuthenticator == null) {
                        PropertyChecks.throwUninitialized("bankAuthenticator")
                        throw NullPointerException()
                    }
                    // Saved before label changes, so the resume at label 2 can rebuild the reason.
                    spilled = reason
                    label = 2
                    // Receives the activity, the reason and this continuation. A suspended result
                    // leaves label at 2 for the resume.
                    val pending = bankAuthenticator.authenticate(activity, reason, this)
                    if (pending === suspended) {
                        return suspended
                    }
                    authOutcome = pending
                }
                // Either authenticate's direct return or the value delivered on resume; both must
                // be a BankAuthResult.
                val authResult = authOutcome as BankAuthResult
                // Checked only after authentication, so a missing view model surfaces once the
                // auth call has already finished.
                val viewModel = activity.viewModel
                if (viewModel == null) {
                    PropertyChecks.throwUninitialized("viewModel")
                    throw NullPointerException()
                }
                val events = viewModel.events
                // The first matching branch emits exactly one event. A failed auth falls back to
                // phone-number auth only when the pay strategy's current value is ByPhoneNumber,
                // the PHONE_NUMBER_AUTH flag is on and RuntimeState.code is not 6. Example: failed
                // auth, ByPhoneNumber, flag on and code 6 skips this branch, and with the reason
                // INITIAL_AUTH the body ends at the error event.
                if (authResult.success) {
                    // A successful auth forwards its token together with the SBAPP auth method.
                    val event = SbAppAuthEvent(authResult.token, SdkAuthRequestBody.AuthMethod.SBAPP)
                    (events as EventChannel).emit(event)
                } else if ((viewModel.repository as SdkRepository).payStrategy.flow.value is AuthMethod.ByPhoneNumber &&
                    SdkUtils.isEnabled(viewModel.featureConfig, FeatureFlag.PHONE_NUMBER_AUTH, null) &&
                    RuntimeState.code != 6
                ) {
                    // The phone-auth event carries the same reason that was passed to
                    // authenticate.
                    val event = PhoneAuthEvent(reason)
                    (events as EventChannel).emit(event)
                } else if (reason == AuthReason.AUTH_FOR_FULL_EMISSION) {
                    val event = FullEmissionEvent(EmissionTarget.INSTANCE, false)
                    (events as EventChannel).emit(event)
                } else {
                    // Last resort: an error state built from ErrorEntity.Unknown.
                    val event = ErrorEvent(ErrorState(ErrorEntity.Unknown))
                    (events as EventChannel).emit(event)
                }
                return unit
            }
            // Collect pattern on a shared flow, with the captured StateController and 14.
            3 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as StateController, 14)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern, with the captured EventHandler and 15.
            4 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as EventHandler, 15)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Caches the init config through the SDK app. The call's result is only compared with
            // the suspension marker, so the body returns Unit once caching is done.
            5 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val app = spilled as SPaySdkApp
                    val config = captured as SPaySdkInitConfig
                    label = 1
                    if (SPaySdkApp.cacheConfigToPreferences(app, config, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Parses an offer from the plan response and stores it. Example: a null body or null
            // offerText returns null at once and label stays 0. Otherwise the parsed offer goes
            // into spilled, label becomes 1, and updateOnIo runs with an OfferState of its value.
            // The parsed offer is returned if that call does not suspend; otherwise the marker is
            // returned and, on resume, the saved offer.
            6 -> {
                // Returns the parsed offer (or the suspension marker), not Unit.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                var parsed: ParsedOffer? = null
                var outcome: Any? = null
                if (state != 0) {
                    if (state == 1) {
                        // On resume the offer parsed before the suspension is returned; o is only
                        // checked for failure.
                        outcome = spilled as ParsedOffer
                        ResultChecks.throwOnFailure(o)
                    } else {
                        // outcome stays null on this path, so an unexpected label yields null.
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val body = spilled as PaymentPlanBnplResponseBody?
                    if (body != null) {
                        val offerText = body.offerText
                        if (offerText != null) {
                            parsed = SdkUtils.parseOffer(offerText)
                            outcome = parsed
                        }
                    }
                    // outcome is set only together with parsed, so the non-null assertion on
                    // parsed below always holds here.
                    if (outcome != null) {
                        val offerStore = (captured as BnplPlanViewModel).offerStore
                        val offerState = OfferState(parsed!!.value)
                        // Replaces the response body with the parsed offer so the resume branch
                        // can return it.
                        spilled = outcome
                        label = 1
                        val defaultDispatcher = Dispatchers.DEFAULT
                        val ioDispatcher = IoDispatcher.INSTANCE
                        // outcome becomes the marker only when the store update suspends;
                        // otherwise it keeps the parsed offer.
                        if (offerStore.updateOnIo(offerState, this) === suspended) {
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            // Collect pattern, with the captured EventReceiver and 16.
            7 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as EventReceiver, 16)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern whose collector is a RedirectCollector built from the captured
            // activity and 2.
            8 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = RedirectCollector(captured as RedirectActivity, 2)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Writes the captured AuthState into the authState of the shared states, passing
            // IoDispatcher.INSTANCE to update. Returns Unit once stored, or the marker while the
            // update is suspended.
            9 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val authState = (spilled as SharedStates).authState
                    val value = captured as AuthState
                    label = 1
                    val defaultDispatcher = Dispatchers.DEFAULT
                    if (authState.update(value, IoDispatcher.INSTANCE, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern, with the captured EffectHandler and 17.
            10 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as EffectHandler, 17)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern, with the captured EffectReceiver and 18.
            11 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as EffectReceiver, 18)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same as case 9, but writes the captured EmissionState into the shared states'
            // emissionState.
            12 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val emissionState = (spilled as SharedStates).emissionState
                    val value = captured as EmissionState
                    label = 1
                    val defaultDispatcher = Dispatchers.DEFAULT
                    if (emissionState.update(value, IoDispatcher.INSTANCE, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern on a state flow, with the captured UpdateHandler and 19.
            13 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow: Flow = spilled as StateFlow
                    val collector = com.vk.push.core.deviceid.a(captured as UpdateHandler, 19)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern, with the captured UpdateReceiver and 21.
            14 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as UpdateReceiver, 21)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern, with the captured ChangeHandler and 20.
            15 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as ChangeHandler, 20)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern, with the captured ChangeReceiver and 1.
            16 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as ChangeReceiver, 1)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern whose collector is an EmissionCollector built from the captured
            // fragment and 0.
            17 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = EmissionCollector(captured as EmissionFragment, 0)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Loads data and publishes it. withContext runs an IoTask built from the view model's
            // loader on IoDispatcher.INSTANCE, and the result becomes the view model's state
            // value. The target state is saved in spilled before suspending, so the resume writes
            // to the same StateFlowImpl without reading the view model again.
            18 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val target: StateFlowImpl
                var loaded = o
                if (state != 0) {
                    if (state != 1) {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = spilled as StateFlowImpl
                    ResultChecks.throwOnFailure(o)
                } else {
                    ResultChecks.throwOnFailure(o)
                    val viewModel = captured as LoadingViewModel
                    target = viewModel.state
                    val loader = viewModel.loader
                    spilled = target
                    label = 1
                    val defaultDispatcher = Dispatchers.DEFAULT
                    // The loader is wrapped with null and 17 in an IoTask. Its result comes back
                    // either directly here or later through o.
                    val pending = Builders.withContext(IoDispatcher.INSTANCE, IoTask(loader, null, 17), this)
                    if (pending === suspended) {
                        return suspended
                    }
                    // Without a suspension the loaded value is this direct return; after a resume
                    // it is o, assigned above.
                    loaded = pending
                }
                // Whatever withContext produced becomes the new state value; nothing is checked or
                // transformed.
                target.setValue(loaded)
                return unit
            }
            // Collect pattern on a state flow whose collector is a ListenerCollector built from
            // the captured FlowListener and 0.
            19 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow: Flow = spilled as StateFlow
                    val collector = ListenerCollector(captured as FlowListener, 0)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern on a state flow whose collector is an OwnerCollector built from the
            // captured FlowOwner and 0.
            20 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow: Flow = spilled as StateFlow
                    val collector = OwnerCollector(captured as FlowOwner, 0)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern, with the captured CardStateHandler and 2.
            21 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as CardStateHandler, 2)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Like case 20, but on a MutableStateFlow with an OwnerCollector using 2. The flow is
            // cast to StateFlowImpl before collecting, so any other MutableStateFlow
            // implementation would throw ClassCastException.
            22 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as MutableStateFlow
                    val collector = OwnerCollector(captured as FlowOwner, 2)
                    label = 1
                    if ((flow as StateFlowImpl).collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern on a plain Flow, with the captured SdkAuthHandler and 3.
            23 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as Flow
                    val collector = com.vk.push.core.deviceid.a(captured as SdkAuthHandler, 3)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same steps and results as case 6, but the parsed offer goes to the offer store of
            // the captured BnplOfferViewModel.
            24 -> {
                // Returns the parsed offer (or the suspension marker), not Unit.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                var parsed: ParsedOffer? = null
                var outcome: Any? = null
                if (state != 0) {
                    if (state == 1) {
                        outcome = spilled as ParsedOffer
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val body = spilled as PaymentPlanBnplResponseBody?
                    if (body != null) {
                        val offerText = body.offerText
                        if (offerText != null) {
                            parsed = SdkUtils.parseOffer(offerText)
                            outcome = parsed
                        }
                    }
                    if (outcome != null) {
                        val offerStore = (captured as BnplOfferViewModel).offerStore
                        val offerState = OfferState(parsed!!.value)
                        spilled = outcome
                        label = 1
                        val defaultDispatcher = Dispatchers.DEFAULT
                        val ioDispatcher = IoDispatcher.INSTANCE
                        if (offerStore.updateOnIo(offerState, this) === suspended) {
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            // Collect pattern, with the captured StateHelper and 4.
            25 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as SharedFlow
                    val collector = com.vk.push.core.deviceid.a(captured as StateHelper, 4)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collect pattern on a plain Flow whose collector is a ListenerCollector built from
            // the captured FlowListener and 1.
            26 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as Flow
                    val collector = ListenerCollector(captured as FlowListener, 1)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Delivers the payment result, then runs the close steps. Example: with a payment
            // callback set and viewModel.result non-null, the callback gets the result at once.
            // With result null, the callback is saved in spilled, label becomes 1 and awaitResult
            // runs; the resumed body passes o, cast to PaymentResult, to the saved callback. With
            // no callback registered nothing is awaited. In every case that completes, the close
            // steps run afterwards.
            27 -> {
                val viewModel = captured as PaymentViewModel
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val callback: Function1?
                if (state != 0) {
                    if (state != 1) {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    callback = spilled as Function1
                    ResultChecks.throwOnFailure(o)
                    val result = o as PaymentResult
                    callback.invoke(result)
                } else {
                    ResultChecks.throwOnFailure(o)
                    // Read only once. After a suspension the saved copy in spilled is called, not
                    // a callback registered in the meantime.
                    callback = SdkCallbacks.paymentCallback
                    if (callback != null) {
                        var result: PaymentResult? = viewModel.result
                        if (result == null) {
                            spilled = callback
                            label = 1
                            // awaitResult receives the view model; a direct return must already be
                            // a PaymentResult.
                            val pending = PaymentViewModel.awaitResult(viewModel, this)
                            if (pending === suspended) {
                                return suspended
                            }
                            result = pending as PaymentResult
                        }
                        callback.invoke(result)
                    }
                }
                // A CloseEvent is sent only while the payment state's status is not
                // FinishedStatus. The status is checked after the callback has run.
                if ((viewModel.repository as PaymentRepository).state.flow.value.status !is FinishedStatus) {
                    val events = viewModel.events
                    (events as EventChannel).emit(CloseEvent.INSTANCE)
                }
                // onClose runs last, whether or not a close event was sent, and is skipped when
                // unset.
                val onClose = viewModel.onClose
                if (onClose != null) {
                    onClose.invoke()
                }
                return unit
            }
            // Like case 22, on a MutableStateFlow cast to StateFlowImpl, with a collector built
            // from the captured StateListener and 7.
            28 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = spilled as MutableStateFlow
                    val collector = com.vk.push.core.deviceid.a(captured as StateListener, 7)
                    label = 1
                    if ((flow as StateFlowImpl).collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            else -> {
                // Authorizes emissions for the captured item list and reports the outcome to the
                // fragment's PaymentViewModel. Any failure other than cancellation ends in
                // onEmissionResult with an EmissionFailure. That covers a missing emissionsAuth, a
                // host activity that is not a RedirectActivity, authorize failing, or
                // onEmissionResult throwing. The fragment comes from spilled, which this body
                // never reassigns, so it is still there after resume.
                val fragment = spilled as EmissionFragment
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                var failure: Throwable? = null
                var outcome = o
                if (state != 0) {
                    if (state != 1) {
                        Logger2.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the rethrow happens inside try, so a failed authorize becomes a
                    // reported EmissionFailure instead of escaping.
                    try {
                        ResultChecks.throwOnFailure(o)
                    } catch (cancel: CancellationException) {
                        throw cancel
                    } catch (error: Throwable) {
                        failure = error
                    }
                } else {
                    // At label 0 a failure in o is rethrown outside the try, so it propagates and
                    // is not reported as an emission failure.
                    ResultChecks.throwOnFailure(o)
                    try {
                        val emissionsAuth = fragment.emissionsAuth
                        // A missing emissionsAuth throws inside the try, so it is reported as
                        // EmissionFailure rather than propagated.
                        if (emissionsAuth == null) {
                            PropertyChecks.throwUninitialized("emissionsAuth")
                            throw NullPointerException()
                        }
                        val items = captured as ArrayList<*>
                        val activity: FragmentActivity = fragment.requireActivity()
                        // A host activity of another type throws ClassCastException here, which is
                        // also reported as EmissionFailure.
                        val redirectActivity = activity as RedirectActivity
                        label = 1
                        // authorize receives the item list unchanged and the host activity. Its
                        // direct return, or the value resumed in o, must be an EmissionResult.
                        outcome = emissionsAuth.authorize(items, redirectActivity, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (cancel: CancellationException) {
                        throw cancel
                    } catch (error: Throwable) {
                        failure = error
                    }
                }
                // If the onEmissionResult call below throws, the catch records the error and
                // onEmissionResult is called a second time, with EmissionFailure.
                if (failure == null) {
                    try {
                        val emissionResult = outcome as EmissionResult
                        (fragment.viewModel() as PaymentViewModel).onEmissionResult(emissionResult)
                        return unit
                    } catch (cancel: CancellationException) {
                        throw cancel
                    } catch (error: Throwable) {
                        failure = error
                    }
                }
                failure.toString()
                (fragment.viewModel() as PaymentViewModel).onEmissionResult(EmissionFailure())
                return unit
            }
        }
    }
}
