/*
 * Holds nine unrelated suspend bodies selected by label 0 to 8, each reading its inputs from the
 * untyped first and second fields. create and invoke rebuild an instance with the same fields and
 * label, bound to a new completion, and then run its invokeSuspend. The bodies cover a state
 * update, forwarding a String, building a registration request, choosing a passport step, checking
 * password rules, a session-ticket transfer, two payment-option item builders and an auth-context
 * request. The label decides how first and second are cast, so every constructor call must pair a
 * label with the types its body expects. The secondary constructor does this pairing for label 5.
 */
package unnamed

import common.Errors
import common.RegistrationProcess
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.registrationV2.api.model.ApiOrigin
import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationRequestBase
import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationRequestIdentifier
import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationRequestLoginOauth
import ru.evtatia.sdk.auth.api.sessionTicket.SessionTicketRepository
import ru.evtatia.sdk.auth.api.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.api.sessionTicket.method.SessionTicketVerifyResponse
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentOption
import ru.evtatia.sdk.kassa.payments.model.P
import ru.evtatia.sdk.two_fa.api.Class2faApi

class DispatchingSuspendLambda(
    val first: Any?,
    val second: Any?,
    completion: Continuation2<Any?>?,
    val label: Int
) : SuspendLambda(1, completion), Function1<Continuation2<Any?>, Any?> {

    /**
     * The arguments are reordered compared with the primary constructor: transfer becomes first
     * and password becomes second. The label is fixed at 5, which matches the casts in the label-5
     * body.
     */
    constructor(
        password: String,
        completion: Continuation2<Any?>?,
        transfer: ru.evtatia.sdk.auth.transferData.b
    ) : this(transfer, password, completion, 5)

    override fun create(completion: Continuation2<*>): Continuation2<Unit> {
        // Every label outside 0..7 becomes 8, which invokeSuspend handles in its else branch.
        return when (label) {
            0 -> DispatchingSuspendLambda(first, second, completion as Continuation2<Any?>, 0)
            1 -> DispatchingSuspendLambda(first, second, completion as Continuation2<Any?>, 1)
            2 -> DispatchingSuspendLambda(first, second, completion as Continuation2<Any?>, 2)
            3 -> DispatchingSuspendLambda(first, second, completion as Continuation2<Any?>, 3)
            4 -> DispatchingSuspendLambda(first, second, completion as Continuation2<Any?>, 4)
            5 -> DispatchingSuspendLambda(first, second, completion as Continuation2<Any?>, 5)
            6 -> DispatchingSuspendLambda(first, second, completion as Continuation2<Any?>, 6)
            7 -> DispatchingSuspendLambda(first, second, completion as Continuation2<Any?>, 7)
            else -> DispatchingSuspendLambda(first, second, completion as Continuation2<Any?>, 8)
        }
    }

    override fun invoke(completion: Continuation2<Any?>): Any? {
        // Labels 0 and 1 discard the body's result and return Unit, while every other label
        // returns what invokeSuspend gives. Only label 0 goes through create; the others build the
        // copy directly, with the same first, second and label.
        return when (label) {
            0 -> {
                (create(completion) as DispatchingSuspendLambda).invokeSuspend(Unit)
                Unit
            }
            1 -> {
                DispatchingSuspendLambda(first, second, completion, 1).invokeSuspend(Unit)
                Unit
            }
            2 -> DispatchingSuspendLambda(first, second, completion, 2).invokeSuspend(Unit)
            3 -> DispatchingSuspendLambda(first, second, completion, 3).invokeSuspend(Unit)
            4 -> DispatchingSuspendLambda(first, second, completion, 4).invokeSuspend(Unit)
            5 -> DispatchingSuspendLambda(first, second, completion, 5).invokeSuspend(Unit)
            6 -> DispatchingSuspendLambda(first, second, completion, 6).invokeSuspend(Unit)
            7 -> DispatchingSuspendLambda(first, second, completion, 7).invokeSuspend(Unit)
            else -> DispatchingSuspendLambda(first, second, completion, 8).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val controller = first as StateController
                // prepare runs before resolve. The resolved value is then written to store.flow
                // and afterwards to current, so both end up holding the same value.
                StateController.prepare(controller)
                val resolved = StateController.resolve(controller, second)
                controller.store.flow.setValue(resolved)
                controller.current.setValue(resolved)
                return Unit
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                // The String in second is passed to so, and that result is handed to a on the d
                // member of first.
                val sink = (first as npi.spay.xm).d
                val text = second as String
                val event = npi.spay.so(text)
                (sink as npi.spay.oe).a(event)
                return Unit
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                val source = first as com.vk.push.core.data.source.a
                val api = source.x as ru.evtatia.sdk.auth.api.registrationV2.api.a
                val process = second as RegistrationProcess
                val requestType = process.type as ru.evtatia.sdk.auth.api.registrationV2.domain.f
                val base: RegistrationRequestBase
                // Only two process subtypes are accepted. d builds a RegistrationRequestIdentifier
                // with an origin, e builds a RegistrationRequestLoginOauth with its b value, and
                // any other subtype ends in throwNoWhenBranchMatched.
                if (process is ru.evtatia.sdk.auth.api.registrationV2.domain.d) {
                    val type: RegistrationRequestBase.Type
                    // The ordinal picks the request type: 0 gives IDENTIFIER, 1 gives LOGIN_OAUTH,
                    // and any other ordinal ends in throwNoWhenBranchMatched.
                    when (requestType.ordinal) {
                        0 -> type = RegistrationRequestBase.Type.IDENTIFIER
                        1 -> type = RegistrationRequestBase.Type.LOGIN_OAUTH
                        else -> {
                            Errors.throwNoWhenBranchMatched()
                            return null
                        }
                    }
                    val apiKind = process.b
                    val origin: ApiOrigin
                    // The lookup table turns the ordinal of process.b into 1, 2 or 3, giving
                    // WALLET, CHECKOUT or CORPORATE_BANKING. Any other table entry falls to the
                    // error branch.
                    when (ru.evtatia.sdk.auth.api.registrationV2.domain.a.`$SwitchMap$ru$evtatia$sdk$auth$api$e`[apiKind.ordinal]) {
                        1 -> origin = ApiOrigin.WALLET
                        2 -> origin = ApiOrigin.CHECKOUT
                        3 -> origin = ApiOrigin.CORPORATE_BANKING
                        else -> {
                            Errors.throwNoWhenBranchMatched()
                            return null
                        }
                    }
                    base = RegistrationRequestIdentifier(type, origin)
                } else {
                    if (process !is ru.evtatia.sdk.auth.api.registrationV2.domain.e) {
                        Errors.throwNoWhenBranchMatched()
                        return null
                    }
                    val type: RegistrationRequestBase.Type
                    when (requestType.ordinal) {
                        0 -> type = RegistrationRequestBase.Type.IDENTIFIER
                        1 -> type = RegistrationRequestBase.Type.LOGIN_OAUTH
                        else -> {
                            Errors.throwNoWhenBranchMatched()
                            return null
                        }
                    }
                    val oauthValue = process.b
                    base = RegistrationRequestLoginOauth(type, oauthValue)
                }
                // The process id is read from source.y and sent with the request through api.d.
                // The result is whatever fold produces from the three handlers.
                val processId = source.y as String

                return api.d(base, processId).fold(
                    ru.evtatia.sdk.auth.api.registrationV2.b(3),
                    ru.evtatia.sdk.auth.acceptTerms.impl.g(9),
                    ru.evtatia.sdk.auth.acceptTerms.impl.g(10)
                )
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                val passportState = (first as ru.evtatia.sdk.auth.passport.impl.g).A as ru.evtatia.sdk.auth.passport.impl.q
                val data = second as ru.evtatia.sdk.auth.passport.c0
                val processType = data.b
                // z0 is returned only when the filling reason is UPGRADE_STATUS and the process
                // type is CHANGE_EMAIL. For example, UPGRADE_STATUS with any other process type
                // still gives b1(data.a, processType).
                return if (passportState.g.emailFillingReason == Config.EmailFillingReason.UPGRADE_STATUS
                    && processType == ProcessType.CHANGE_EMAIL
                ) {
                    ru.evtatia.sdk.auth.passport.z0
                } else {
                    ru.evtatia.sdk.auth.passport.b1(data.a, processType)
                }
            }
            4 -> {
                ResultChecks.throwOnFailure(result)
                val password = (second as ru.evtatia.sdk.auth.password.create.d).a
                val checkResult = ru.evtatia.sdk.auth.email.confirm.impl.t.l(password)
                // The length is counted after StringUtils.trim, but the digit check runs on the
                // untrimmed password. The range is inclusive, so lengths 8 and 30 pass while 7 and
                // 31 fail.
                val zCount = StringUtils.trim(password).toString().length

                return ru.evtatia.sdk.auth.password.create.o(
                    checkResult,
                    zCount in 8..30,
                    password.any { it.isDigit() })
            }
            5 -> {
                ResultChecks.throwOnFailure(result)
                val transfer = first as ru.evtatia.sdk.auth.transferData.b
                val repository = transfer.a
                // Builds a callable reference to SessionTicketRepository.sessionTicket bound to
                // the transfer's repository. It is run through Coroutines.runBlocking in the empty
                // context, and its Outcome is unwrapped to the raw value.
                val ticketReference = ru.fp.sdk.corext.l5(1, repository, SessionTicketRepository::class.java, "sessionTicket", "sessionTicket-IoAF18A(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 6)
                val coroutine = SuspendCall(ticketReference, null)

                val emptyContext = EmptyContext.instance
                val ticketResult = (Coroutines.runBlocking(emptyContext, coroutine) as Outcome<*>).value

                val password = second as String
                var outcome: Outcome<*>
                // A ticket failure skips verification entirely. The error is cast to Failure, so
                // any other throwable type fails the cast, and the failure is returned as
                // Outcome(OutcomeFailure(failure)).
                val ticketError = Outcome.exceptionOrNull(ticketResult)
                if (ticketError == null) {
                    val sessionTicket = (ticketResult as SessionTicketResponse).sessionTicket
                    // Verification needs the ticket obtained just above, so the two runBlocking
                    // calls must happen in this order.
                    val verifyCall = VerifyTicketLambda(sessionTicket, null, transfer)
                    val coroutine2 = SuspendCall(verifyCall, null)
                    val verifyResult = (Coroutines.runBlocking(emptyContext, coroutine2) as Outcome<*>).value

                    val verifyError = Outcome.exceptionOrNull(verifyResult)
                    val prepared: Any?
                    if (verifyError == null) {
                        val secret = (verifyResult as SessionTicketVerifyResponse).secret
                        // The password is passed on only once both the ticket and the secret are
                        // present, and whatever prepareData's value holds is wrapped in a new
                        // Outcome.
                        val prepareResult = transfer.prepareData(password, sessionTicket, secret)
                        prepared = prepareResult.value
                    } else {
                        // Verify failures are wrapped the same way as ticket failures, so the
                        // caller gets one Outcome shape for both.
                        val failure = verifyError as Failure
                        prepared = OutcomeFailure(failure)
                    }
                    outcome = Outcome(prepared)
                } else {
                    val failure = ticketError as Failure
                    val wrapped = OutcomeFailure(failure)
                    outcome = Outcome(wrapped)
                }

                return outcome
            }
            6 -> {
                ResultChecks.throwOnFailure(result)
                // Labels 6 and 7 follow one flow and differ only in the option type cast from
                // first. The option's id and the loaded option count from second feed b, with null
                // as its middle argument.
                val option = first as BankCardPaymentOption
                val id = option.id
                val listState = second as ru.evtatia.sdk.kassa.payments.paymentOptionList.g1
                val loaded = listState.a
                val options = loaded.a()
                // The size of the loaded list is what goes to h.i, so a list of 3 options passes 3
                // whichever option this is.
                val sizeInfo = ru.evtatia.sdk.auth.ui.compose.h.i(options.size)
                val item = ru.evtatia.sdk.kassa.payments.paymentOptionList.b(id, null, sizeInfo)
                return item
            }
            7 -> {
                ResultChecks.throwOnFailure(result)
                val option = first as P
                val id = option.id
                val listState = second as ru.evtatia.sdk.kassa.payments.paymentOptionList.g1
                val loaded = listState.a
                val options = loaded.a()
                val sizeInfo = ru.evtatia.sdk.auth.ui.compose.h.i(options.size)
                val item = ru.evtatia.sdk.kassa.payments.paymentOptionList.b(id, null, sizeInfo)
                return item
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                // Every label above 7 reaches this body, so second must be the auth process id
                // String that the context request uses.
                val repository = first as ru.evtatia.sdk.auth.nickname.impl.d
                val api = repository.b as Class2faApi
                return api.authContextAuthProcessIdGet(second as String).fold(
                    ru.evtatia.sdk.auth.api.registrationV2.b(10),
                    ru.evtatia.sdk.two_fa.repository.b(repository, 1),
                    ru.evtatia.sdk.two_fa.l(4)
                )
            }
        }
    }
}
