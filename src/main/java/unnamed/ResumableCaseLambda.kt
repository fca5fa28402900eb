/*
 * Runs one of 23 short suspend bodies from a single SuspendLambda subclass: caseIndex picks the
 * body and payload is the object that body reads. A caller goes through invoke, which builds a
 * fresh instance with the same payload and index and runs invokeSuspend with a successful Unit
 * result. On that first run (label 0) the body sets label to 1 and makes one suspending call,
 * passing itself as the continuation. If that call returns COROUTINE_SUSPENDED, the marker goes
 * back up the stack and the coroutine runtime later calls invokeSuspend again with the call's
 * outcome, which the label-1 path rethrows if it failed or turns into the lambda's result. Bodies
 * return the raw call result, Unit, or a parsed response boxed in kotlin.Result, depending on the
 * case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount

/**
 * One suspend lambda class shared by several call sites: [caseIndex] selects the body that runs
 * and [payload] is the object that body works on.
 */
class ResumableCaseLambda(
    val payload: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    /** State machine position: 0 before the first suspension, 1 once resumed. */
    var label: Int = 0

    /**
     * Two-state machine shared by all cases: label 0 starts the body's one suspending call, label
     * 1 finishes after a resume, and any other label goes to throwIllegalState. Because label is
     * set to 1 before each call, a suspended call that resumes later comes back into the label-1
     * path and does not start the call a second time.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Locals copy the properties so each branch reads them once. unitResult starts as Unit and
        // is what the Unit-returning cases give back when their call does not suspend.
        val caseIndex = caseIndex
        var unitResult: Any? = Unit
        val payload = payload
        // wrapped stays null until a case from 4 to 7 boxes its parsed response, so the bad-label
        // path in those cases returns null.
        var wrapped: Any? = null
        // value holds the raw contents of result, which may be a failure box; each branch passes
        // it to throwOnFailure before using it, so a failed resume rethrows the stored exception
        // here and does not return it as data.
        var value: Any? = result.value

        // The when picks the body. Every index from 0 to 21 has its own branch, and any other
        // value, including 22 from create and invoke, falls to else.
        when (caseIndex) {
            0 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                // Nonzero label means this instance has already started its call and is now being
                // resumed with that call's outcome.
                if (label != 0) {
                    if (label == 1) {
                        // On resume, value is the delegate's result; after the failure check it is
                        // returned unchanged as the lambda's result.
                        ResultUtils.throwOnFailure(value)
                    } else {
                        // Reached only when label is neither 0 nor 1. If the helper returns, the
                        // branch returns null.
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    // A payload that is not a DelegateHolder throws ClassCastException here,
                    // before label changes.
                    val holder = payload as DelegateHolder
                    label = 1
                    // The delegate receives this lambda as its continuation, so a later resume
                    // re-enters invokeSuspend with label 1.
                    value = holder.delegate.call(this)
                    if (value === suspended) value = suspended
                }
                // Returns either the delegate's value or COROUTINE_SUSPENDED; the caller tells the
                // two apart by identity with the marker.
                return value
            }

            // Case 1 follows the same pattern as case 0 but invokes a SuspendAction payload
            // directly.
            1 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val whichBadge = payload as SuspendAction
                    label = 1
                    // The action's return value, or the suspension marker, becomes this lambda's
                    // return value.
                    value = whichBadge.invoke(this)
                    if (value === suspended) value = suspended
                }
                return value
            }

            // Case 2 suspends until other code resumes the continuation stored on the holder; its
            // result on completion is Unit.
            2 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val holder = payload as AwaitingHolder
                    label = 1
                    // Built around the intercepted form of this continuation, so a later resume is
                    // delivered through the coroutine's dispatcher.
                    val cancellable = iy1(1, ContainerKt.intercepted(this))
                    cancellable.s()
                    // The holder's waiting flag is set to TRUE before the continuation is stored.
                    // Code that reads holder.continuation can then expect the flag to be set
                    // already.
                    val state = holder.state
                    val waiting = java.lang.Boolean.TRUE
                    state.isWaiting.setValue(waiting)
                    // Storing the continuation on the holder is what lets other code end this
                    // wait. Without it nothing here can resume the coroutine.
                    holder.continuation = cancellable
                    // unitResult becomes the marker only when q() returns COROUTINE_SUSPENDED; any
                    // other return leaves Unit, so the body finishes at once.
                    if (cancellable.q() === suspended) unitResult = suspended
                }
                return unitResult
            }

            // Case 3 resets two fields on the payload's state, runs the state's suspending a, and
            // then posts a fixed event to the payload's dispatcher whether the call finished at
            // once or after a resume.
            3 -> {
                val spay = payload as npi.spay.io_2
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        // An invalid label returns null here and does not post the event.
                        return null
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
                    val state = spay.f
                    label = 1
                    // Both fields are cleared before the call starts, so state.a runs with d_2
                    // null and e empty.
                    state.d_2 = null
                    state.e = ""
                    val outcome = state.a(this)
                    // When outcome is not the marker the inner expression yields unitResult
                    // (Unit), which is never the marker. So only a real suspension returns early;
                    // for example, an outcome of Unit falls through to the dispatch below.
                    if ((if (outcome !== suspended) unitResult else outcome) === suspended) {
                        return suspended
                    }
                }
                // Runs on the first pass when state.a completes at once and on the label-1 pass
                // after a resume, so the event is sent once per completed call.
                val dispatcher = spay.d
                val event = npi.spay.ud.a
                (dispatcher as npi.spay.oe).a(event)
                // Case 3 always returns Unit once the event has been sent.
                return unitResult
            }

            // Cases 4 to 7 share a shape: read an API and an input from the payload, await the API
            // call, then parse the ApiResponse and return it inside kotlin.Result.
            4 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        // wrapped is still null here, so an invalid label yields null.
                        return wrapped
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
                    val feature = payload as com.vk.push.core.feature.h
                    // The payload's x field must hold the email-change API type, or this cast
                    // throws before any request is made.
                    val emailChangeApi = feature.x as ru.evtatia.sdk.auth.api.account.emailChange.a
                    // The request input is computed from the payload at call time, on the first
                    // pass only.
                    val input = feature.t()
                    label = 1
                    value = emailChangeApi.a(input, this)
                    // Unlike cases 0 and 1, a suspension returns at once, so parsing below runs
                    // only with a real response, either now or on the label-1 resume.
                    if (value === suspended) return suspended
                }
                // Reached both when the call returned directly and after a resume; value must then
                // be an ApiResponse or the cast throws.
                val parsed = ru.evtatia.sdk.kassa.payments.api.a.c(value as ApiResponse)
                // The parsed value is boxed in kotlin.Result, so callers receive the Result object
                // itself and not the bare parsed value.
                wrapped = kotlin.Result<Any?>(parsed)
                return wrapped
            }

            // Case 5 uses the password-change API with input from C(); apart from the API it
            // matches case 4.
            5 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return wrapped
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
                    val source = payload as com.vk.push.core.data.source.a
                    // The same payload type also serves case 6, so x must hold the API that
                    // matches this lambda's caseIndex.
                    val passwordChangeApi = source.x as ru.evtatia.sdk.auth.api.account.passwordChange.a
                    val input = source.C()
                    label = 1
                    value = passwordChangeApi.a(input, this)
                    if (value === suspended) return suspended
                }
                val parsed = ru.evtatia.sdk.kassa.payments.api.a.c(value as ApiResponse)
                wrapped = kotlin.Result<Any?>(parsed)
                return wrapped
            }

            // Case 6 uses the phone-change API with the same payload type and input as case 5.
            6 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return wrapped
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
                    val source = payload as com.vk.push.core.data.source.a
                    val phoneChangeApi = source.x as ru.evtatia.sdk.auth.api.account.phoneChange.a
                    val input = source.C()
                    label = 1
                    value = phoneChangeApi.a(input, this)
                    if (value === suspended) return suspended
                }
                val parsed = ru.evtatia.sdk.kassa.payments.api.a.c(value as ApiResponse)
                wrapped = kotlin.Result<Any?>(parsed)
                return wrapped
            }

            // Case 7 calls the session-ticket API; it parses with K, where cases 4 to 6 use c.
            7 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return wrapped
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
                    val sessionTicket = payload as ru.evtatia.sdk.auth.api.sessionTicket.d
                    val sessionTicketApi = sessionTicket.a_3
                    // The payload's b is a function called here for the input; a result that is
                    // not a String throws ClassCastException.
                    val input = sessionTicket.b.invoke() as String
                    label = 1
                    value = sessionTicketApi.a(input, this)
                    if (value === suspended) return suspended
                }
                // K is applied to the response where cases 4 to 6 use c, so this case's Result may
                // hold a different parsed type.
                val parsed = ru.evtatia.sdk.kassa.payments.api.a.K(value as ApiResponse)
                wrapped = kotlin.Result<Any?>(parsed)
                return wrapped
            }

            // Cases 8, 10, 13 and the else case each pass a different fixed object to the same
            // callback field x, with this as the continuation, and return Unit unless the callback
            // suspends.
            8 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val callback = (payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a).x
                    label = 1
                    // The callback's own return value is dropped; only its identity with the
                    // suspension marker is checked.
                    if (callback.invoke(ru.evtatia.sdk.auth.confirmationHelp.b.a, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Case 9 reads the callback from a CallbackHolder and casts it to a two-argument
            // function before calling it.
            9 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    // The unchecked cast to Function2 succeeds for any function object and only
                    // fails when invoke is called with a callback of another arity.
                    val callback = (payload as CallbackHolder).callback as Function2<Any?, Any?, Any?>
                    label = 1
                    if (callback.invoke(ru.evtatia.sdk.auth.email.enter.o.a, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Same as case 8 but with a different fixed object passed to the callback.
            10 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val callback = (payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a).x
                    label = 1
                    if (callback.invoke(ru.evtatia.sdk.auth.oauth.failure.b.a, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Case 11 builds an n object from four fields of the payload and awaits g.b on it;
            // g.b's result is returned as is.
            11 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val sVar = payload as ru.evtatia.sdk.auth.passport.impl.s
                    val handler = sVar.b
                    val account: UserAccount = sVar.d
                    val text: String = sVar.e
                    val processType: ProcessType = sVar.f
                    label = 1
                    // Constructor arguments go in the order account, text, handler, processType
                    // and then null, which differs from the order the fields are read above.
                    value = ru.evtatia.sdk.auth.ui.compose.g.b(
                        ru.evtatia.sdk.auth.passport.impl.n(account, text, handler, processType, null),
                        this
                    )
                    if (value === suspended) value = suspended
                }
                return value
            }

            // Cases 12, 16 and 21 read their callback from field y of the same payload type, cast
            // it to Function2, and pass it a different fixed object each time.
            12 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val callback = (payload as ru.evtatia.sdk.auth.auxToken.impl.c).y as Function2<Any?, Any?, Any?>
                    label = 1
                    if (callback.invoke(ru.evtatia.sdk.auth.password.finish.g.a, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Same as case 8 but with a different fixed object passed to the callback.
            13 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val callback = (payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a).x
                    label = 1
                    if (callback.invoke(ru.evtatia.sdk.auth.qrAuth.success.b.a, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Case 14 treats the payload itself as a suspend function of one continuation and
            // returns whatever it returns.
            14 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    label = 1
                    // This is the only case whose payload is not cast in create, so a payload of
                    // the wrong type only fails here when invoked.
                    value = (payload as Function1<Continuation<Any?>, Any?>).invoke(this)
                    if (value === suspended) value = suspended
                }
                return value
            }

            // Case 15 reads an interactor and a params object from the payload and awaits the
            // interactor's call on the two String fields of params.
            15 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val lambda = payload as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l
                    val interactor = lambda.b as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.e
                    val params = lambda.c as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.j
                    val first: String = params.a
                    val second: String = params.b
                    label = 1
                    // The interactor's result, or the marker, is returned unchanged.
                    value = interactor.a(first, second, this)
                    if (value === suspended) value = suspended
                }
                return value
            }

            // Same as case 12 but with a different fixed object passed to the callback.
            16 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val callback = (payload as ru.evtatia.sdk.auth.auxToken.impl.c).y as Function2<Any?, Any?, Any?>
                    label = 1
                    if (callback.invoke(ru.evtatia.sdk.kassa.payments.confirmation.sbp.h.a, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Case 17 shares case 15's payload type but expects b to be a different interactor and
            // c to be a String.
            17 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val lambda = payload as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l
                    val interactor = lambda.b as ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.g
                    // c must be a String here, while case 15 expects it to be the params type; the
                    // same payload type serves both.
                    val data = lambda.c as String
                    label = 1
                    value = interactor.a(data, this)
                    if (value === suspended) value = suspended
                }
                return value
            }

            // Case 18 makes no suspending call and returns the object held in b0.a as the lambda's
            // result.
            18 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    label = 1
                    val ignored = ru.evtatia.sdk.kassa.payments.contract.h0.p
                    value = ru.evtatia.sdk.kassa.payments.contract.b0.a
                    if (value === suspended) value = suspended
                }
                return value
            }

            // Case 19 awaits b on the payload's k field and returns its result unchanged.
            19 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val source = (payload as ru.evtatia.sdk.kassa.payments.di.c).k
                    label = 1
                    value = source.b(this)
                    if (value === suspended) value = suspended
                }
                return value
            }

            // Case 20 asks the payload's repository for data using the key read from c.b and
            // returns the result unchanged.
            20 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val bankList = payload as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.d
                    val repository = bankList.b
                    // The key is read once on the first pass; a later change to c.b does not
                    // affect a call already in flight.
                    val key = bankList.c.b
                    label = 1
                    value = repository.b(key, this)
                    if (value === suspended) value = suspended
                }
                return value
            }

            // Same as case 12 but with a different fixed object passed to the callback.
            21 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val callback = (payload as ru.evtatia.sdk.auth.auxToken.impl.c).y as Function2<Any?, Any?, Any?>
                    label = 1
                    if (callback.invoke(ru.evtatia.sdk.kassa.payments.tokenize.m.a, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            else -> {
                // Case 22 and any other index outside 0 to 21 land here: the payload must be the
                // type used by cases 8, 10 and 13, and the callback receives another fixed object.
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        Logger2.ListenerErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val callback = (payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a).x
                    label = 1
                    if (callback.invoke(ru.evtatia.sdk.two_fa.confirmationHelp.b.a, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }
        }
    }

    /**
     * Called by the coroutine runtime and by invoke to get a new instance bound to a new
     * completion. The copy keeps payload and caseIndex, and its label starts at 0, so each run
     * starts from the top of its case. The casts check the payload type per case, so a mismatch
     * throws ClassCastException here rather than in invokeSuspend.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val caseIndex = caseIndex
        val payload = payload
        when (caseIndex) {
            // Cases 0 to 21 keep their index; only the final else changes the index.
            0 -> return ResumableCaseLambda(payload as DelegateHolder, completion as Continuation<Any?>, 0)
            1 -> return ResumableCaseLambda(payload as SuspendAction, completion as Continuation<Any?>, 1)
            2 -> return ResumableCaseLambda(payload as AwaitingHolder, completion as Continuation<Any?>, 2)
            3 -> return ResumableCaseLambda(payload as npi.spay.io_2, completion as Continuation<Any?>, 3)
            4 -> return ResumableCaseLambda(
                payload as com.vk.push.core.feature.h,
                completion as Continuation<Any?>,
                4
            )

            5 -> return ResumableCaseLambda(
                payload as com.vk.push.core.data.source.a,
                completion as Continuation<Any?>,
                5
            )

            6 -> return ResumableCaseLambda(
                payload as com.vk.push.core.data.source.a,
                completion as Continuation<Any?>,
                6
            )

            7 -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.api.sessionTicket.d,
                completion as Continuation<Any?>,
                7
            )

            8 -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                completion as Continuation<Any?>,
                8
            )

            9 -> return ResumableCaseLambda(payload as CallbackHolder, completion as Continuation<Any?>, 9)
            10 -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                completion as Continuation<Any?>,
                10
            )

            11 -> return ResumableCaseLambda(payload as ru.evtatia.sdk.auth.passport.impl.s, completion as Continuation<Any?>, 11)
            12 -> return ResumableCaseLambda(payload as ru.evtatia.sdk.auth.auxToken.impl.c, completion as Continuation<Any?>, 12)
            13 -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                completion as Continuation<Any?>,
                13
            )

            // No cast for case 14, matching invokeSuspend, which treats the payload as a function
            // only when it runs.
            14 -> return ResumableCaseLambda(payload, completion as Continuation<Any?>, 14)
            15 -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l,
                completion as Continuation<Any?>,
                15
            )

            16 -> return ResumableCaseLambda(payload as ru.evtatia.sdk.auth.auxToken.impl.c, completion as Continuation<Any?>, 16)
            17 -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l,
                completion as Continuation<Any?>,
                17
            )

            18 -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.contract.h0,
                completion as Continuation<Any?>,
                18
            )

            19 -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.di.c,
                completion as Continuation<Any?>,
                19
            )

            20 -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.d,
                completion as Continuation<Any?>,
                20
            )

            21 -> return ResumableCaseLambda(payload as ru.evtatia.sdk.auth.auxToken.impl.c, completion as Continuation<Any?>, 21)
            else -> return ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                completion as Continuation<Any?>,
                22
            )
        }

    }

    /**
     * Entry point when the lambda is called as a Function1 with a completion. Each call builds a
     * fresh instance, so this object's own label is never advanced and repeated calls each start a
     * new run. The new instance's invokeSuspend result, a value or the suspension marker, is
     * returned directly.
     */
    override fun invoke(p1: Continuation<Any?>): Any? {
        val caseIndex = caseIndex
        val payload = payload
        // A successful Unit result lets the first-pass throwOnFailure check pass, so the body
        // always starts its call.
        val unitResult = Result.success(Unit)
        val completion = p1

        return when (caseIndex) {
            // Cases 0 to 2 go through create, which checks the payload type and builds the same
            // kind of instance as the direct constructor calls below.
            0 -> (create(completion) as ResumableCaseLambda).invokeSuspend(unitResult)
            1 -> (create(completion) as ResumableCaseLambda).invokeSuspend(unitResult)
            2 -> (create(completion) as ResumableCaseLambda).invokeSuspend(unitResult)
            // From case 3 on, the instance is built directly. The cast here plays the same role as
            // in create, so a wrong payload fails before the body runs.
            3 -> ResumableCaseLambda(payload as npi.spay.io_2, completion, 3).invokeSuspend(unitResult)
            4 -> ResumableCaseLambda(payload as com.vk.push.core.feature.h, completion, 4).invokeSuspend(unitResult)
            5 -> ResumableCaseLambda(payload as com.vk.push.core.data.source.a, completion, 5).invokeSuspend(unitResult)
            6 -> ResumableCaseLambda(payload as com.vk.push.core.data.source.a, completion, 6).invokeSuspend(unitResult)
            7 -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.api.sessionTicket.d,
                completion,
                7
            ).invokeSuspend(unitResult)

            8 -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                completion,
                8
            ).invokeSuspend(unitResult)

            9 -> ResumableCaseLambda(payload as CallbackHolder, completion, 9).invokeSuspend(unitResult)
            10 -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                completion,
                10
            ).invokeSuspend(unitResult)

            11 -> ResumableCaseLambda(payload as ru.evtatia.sdk.auth.passport.impl.s, completion, 11).invokeSuspend(unitResult)
            12 -> ResumableCaseLambda(payload as ru.evtatia.sdk.auth.auxToken.impl.c, completion, 12).invokeSuspend(unitResult)
            13 -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                completion,
                13
            ).invokeSuspend(unitResult)

            // Case 14 passes the payload uncast, as create does.
            14 -> ResumableCaseLambda(payload, completion, 14).invokeSuspend(unitResult)
            15 -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l,
                completion,
                15
            ).invokeSuspend(unitResult)

            16 -> ResumableCaseLambda(payload as ru.evtatia.sdk.auth.auxToken.impl.c, completion, 16).invokeSuspend(unitResult)
            17 -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l,
                completion, 17
            ).invokeSuspend(unitResult)

            18 -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.contract.h0,
                completion,
                18
            ).invokeSuspend(unitResult)

            19 -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.di.c,
                completion,
                19
            ).invokeSuspend(unitResult)

            20 -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.d,
                completion,
                20
            ).invokeSuspend(unitResult)

            21 -> ResumableCaseLambda(payload as ru.evtatia.sdk.auth.auxToken.impl.c, completion, 21).invokeSuspend(unitResult)
            else -> ResumableCaseLambda(
                payload as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                completion,
                22
            ).invokeSuspend(unitResult)
        }
    }
}
