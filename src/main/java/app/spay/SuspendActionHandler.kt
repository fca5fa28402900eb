/*
 * A suspend function object that reinterprets its untyped saved fields according to resumeKind,
 * casting each field to what that branch expects. Kind 0 builds a payment-plan flow from an
 * optional BNPL plan, optional bonuses and a base flow, starts collecting it in the caller's scope
 * and returns the params at once. Kinds 1 and 2 react to one screen effect: they record a flag or
 * a resend time, show a notice, start a two-factor confirmation, or pass a process to the router.
 * Which field holds which object depends on the kind, so construction and resumeKind must agree.
 */
package app.spay

import android.content.Context
import android.os.Parcelable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.email.enter.q
import ru.evtatia.sdk.auth.router.AuthRoute.EmailEnter
import ru.evtatia.sdk.auth.router.AuthRoute.LoginEnter
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle
import ru.evtatia.sdk.two_fa.EvtaTiaTwoFa
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import unnamed.DefaultPlanTransform
import unnamed.FlowCollectJob
import unnamed.MutableValue
import unnamed.NoticeHostState
import unnamed.PlanUpdateAction
import unnamed.ResultLauncher

/**
 * Suspend block with three variants selected by [resumeKind]:
 * 0 - starts observing the payment plan of a [PaymentParams] in the given scope,
 * 1 - handles an effect of the email-enter screen,
 * 2 - handles an effect of the login screen.
 */
class SuspendActionHandler(
    var savedOwner: Any?,
    var savedArg: Any?,
    val capturedFirst: Any?,
    var savedPayload: Any?,
    val savedFourth: Any?,
    var savedSecond: Any?,
    val savedThird: Any?,
    var savedFlow: Any?,
    val savedScope: Any?,
    savedParam: Parcelable?,
    val resumeKind: Int,
) : suspend (Any?) -> Any? {
    /**
     * Redeclared as Any? so branches can cast it to Config (kind 1) or ResultData (kind 2),
     * neither known to be Parcelable here.
     */
    var savedParam: Any? = savedParam

    /**
     * Kind 0 setup puts params in capturedFirst, repository in savedFourth, baseFlow in savedThird
     * and context in savedScope, and leaves every other field null, so invoking this instance with
     * any other kind would fail on a cast.
     */
    constructor(params: PaymentParams, repository: PaymentRepository, baseFlow: Flow<*>, context: CoroutineContext) :
        this(null, null, params, null, repository, null, baseFlow, null, context, null, 0)

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(p1: Any?): Any? {
        when (resumeKind) {
            0 -> {
                // For kind 0 the argument must be the scope that will own the collecting job; any
                // other type throws ClassCastException.
                val scope = p1 as CoroutineScope
                val params = capturedFirst as PaymentParams
                val repository = savedFourth as PaymentRepository
                @Suppress("UNCHECKED_CAST")
                val baseFlow = savedThird as Flow<Any?>
                val context = savedScope as CoroutineContext
                val bnplPlanRequestBody: PaymentBnplPlanRequestBody = params.bnplPlanRequestBody
                // A null result means no BNPL plan source, which changes which branch of planFlow
                // is chosen below.
                val bnplPlanFlow: Flow<Any?>? = repository.loadBnplPlan(params.orderId, bnplPlanRequestBody)
                val bonusesRequestBody: SpasiboBonusesRequestBody? = params.spasiboBonusesRequestBody
                // Bonuses are requested only when paying with bonuses and a bonuses request is present
                val bonusesFlow: Flow<Any?>? =
                    if ((repository.storage as PaymentStateHolder).state.payStrategy.value == PayStrategy.PayWithBonuses &&
                        bonusesRequestBody != null
                    ) {
                        // The flow builder is cold, so the bonuses request inside the block is
                        // only made when the flow is collected, not here.
                        flow(
                            SpasiboBonusesFlowBlock(
                                repository.api,
                                SpasiboBonusesRequest(params.orderId, bonusesRequestBody),
                                RequestOptions.DEFAULT,
                                null,
                            )
                        )
                    } else {
                        null
                    }
                // BNPL takes precedence: when both the BNPL flow and the bonuses flow exist, only
                // the BNPL one is combined with baseFlow. combine emits only after both sources
                // have emitted once, then again on every new value from either.
                val planFlow: Flow<Any?> = if (bnplPlanFlow != null) {
                    combine(bnplPlanFlow, baseFlow, PlanCombineTransform(3, null, 0))
                } else if (bonusesFlow != null) {
                    combine(bonusesFlow, baseFlow, PlanCombineTransform(3, null, 1))
                } else {
                    // With neither source, transformLatest cancels the running transform block
                    // whenever baseFlow emits a newer value.
                    baseFlow.transformLatest(DefaultPlanTransform(3, null, 3))
                }
                // flowOn moves PlanStateFlow and the upstream combine onto context, while the
                // onEach update action runs in the collecting coroutine started in scope.
                val updates = PlanStateFlow(planFlow, repository, params, context, 1)
                    .flowOn(context)
                    .onEach(PlanUpdateAction(repository, null, 10))
                // launch returns immediately, so invoke does not wait for plan updates; collection
                // lasts until the scope is cancelled.
                scope.launch(block = FlowCollectJob(updates, null, 5))
                return params
            }
            1 -> {
                val route = savedPayload as EmailEnter
                val router = capturedFirst as ru.evtatia.sdk.auth.router.auth.c
                when (val effect = p1 as ru.evtatia.sdk.auth.email.enter.s) {
                    is ru.evtatia.sdk.auth.email.enter.p -> {
                        val failure: Failure = effect.a
                        // An expired registration process only sets the savedFourth flag and
                        // returns early, so no notice or resend time is produced for it.
                        if (failure is FeatureFailure && failure.error is RegistrationProcessError.ProcessExpired) {
                            (savedFourth as MutableValue).value = true
                            return Unit
                        }
                        val host = savedOwner as NoticeHostState
                        val resolver = savedArg as ru.evtatia.sdk.auth.utils.j
                        val resendState = savedSecond as MutableValue
                        // A too-frequent-resend failure stores its nextResendFrom time in
                        // resendState instead of showing a notice; every other failure shows the
                        // resolver's text for it on the notice host.
                        if (failure is FeatureFailure && failure.error is ErrorTooFrequentlyResend) {
                            val nextResendFrom: OffsetDateTime =
                                (failure.error as ErrorTooFrequentlyResend).nextResendFrom
                            resendState.value = ru.evtatia.sdk.auth.waitConfirm.presentation.a(nextResendFrom)
                        } else {
                            ru.evtatia.sdk.auth.ui.compose.h.e(host, resolver.b(failure))
                        }
                    }
                    is ru.evtatia.sdk.auth.email.enter.r -> {
                        router.b(effect.a, route)
                    }
                    is q -> {
                        val logger = savedThird as com.vk.push.core.feature.h
                        val launcher = savedFlow as ResultLauncher
                        val context = savedScope as Context
                        val config = savedParam as Config
                        val process = effect.a
                        // Both process types take the same two-factor path, registering the logger
                        // and then launching the confirm result through the launcher with the
                        // process id; any other process goes to router.a with the email route.
                        if (process is ru.evtatia.sdk.auth.api.registrationV2.domain.j) {
                            val processId = process.c
                            val twoFa = EvtaTiaTwoFa
                            twoFa.initTwoFaAnalyticsLogger(logger)
                            val apiHost = config.apiHost
                            val accessToken = config.accessToken
                            // An empty access token is passed as null, so the two-factor config
                            // cannot tell a missing token from an empty one.
                            val token = if (accessToken != null && accessToken.length != 0) accessToken else null
                            val confirmationHelpActionVisible = config.confirmationHelpActionVisible
                            val style: ComposeStyle = config.style
                            launcher.launch(
                                twoFa.confirm(
                                    context,
                                    ru.evtatia.sdk.two_fa.Config(
                                        processId, apiHost, token, confirmationHelpActionVisible, style
                                    )
                                )
                            )
                        } else if (process is ru.evtatia.sdk.auth.api.registrationV2.domain.k) {
                            val processId = process.c
                            val twoFa = EvtaTiaTwoFa
                            twoFa.initTwoFaAnalyticsLogger(logger)
                            val apiHost = config.apiHost
                            val accessToken = config.accessToken
                            // Same rule as the other branch: empty or missing access token becomes
                            // null.
                            val token = if (accessToken != null && accessToken.length != 0) accessToken else null
                            val confirmationHelpActionVisible = config.confirmationHelpActionVisible
                            val style: ComposeStyle = config.style
                            launcher.launch(
                                twoFa.confirm(
                                    context,
                                    ru.evtatia.sdk.two_fa.Config(
                                        processId, apiHost, token, confirmationHelpActionVisible, style
                                    )
                                )
                            )
                        } else {
                            // Only processes that are neither of the two types checked above reach
                            // the router from this effect.
                            router.a(process, route)
                        }
                    }
                    is ru.evtatia.sdk.auth.email.enter.o -> {
                        router.c()
                    }
                }
                return Unit
            }
            else -> {
                // In kind 2 savedOwner holds the router, unlike kind 1 where capturedFirst does.
                val router = savedOwner as ru.evtatia.sdk.auth.router.auth.c
                when (val effect = p1 as ru.evtatia.sdk.auth.login.m) {
                    is ru.evtatia.sdk.auth.login.k -> {
                        val config = capturedFirst as Config
                        val onAccountNotFound = savedPayload as Function0<*>
                        val host = savedFourth as NoticeHostState
                        val resolver = savedSecond as ru.evtatia.sdk.auth.utils.j
                        val context = savedThird as Context
                        val resendState = savedFlow as MutableValue
                        val failure: Failure = effect.a
                        // An illegal-parameters failure shows the fixed illegal-value string only
                        // when parameterNames contains "value"; a null list or one without "value"
                        // shows nothing.
                        if (failure is IllegalParametersFailure) {
                            val parameterNames = failure.parameterNames
                            if (parameterNames != null) {
                                if (parameterNames.firstOrNull { it == "value" } != null) {
                                    val string = context.getString(ru.evtatia.sdk.auth.f.auth_login_illegal_value_error)
                                    ru.evtatia.sdk.auth.ui.compose.h.e(host, string)
                                }
                            }
                        } else if (config.enableAutoEnrollment && failure is FeatureFailure &&
                            failure.error is ErrorAccountNotFound
                        ) {
                            onAccountNotFound()
                        } else if (failure is FeatureFailure && failure.error is ErrorTooFrequentlyResend) {
                            val nextResendFrom: OffsetDateTime =
                                (failure.error as ErrorTooFrequentlyResend).nextResendFrom
                            resendState.value = ru.evtatia.sdk.auth.waitConfirm.presentation.a(nextResendFrom)
                        } else {
                            ru.evtatia.sdk.auth.ui.compose.h.e(host, resolver.b(failure))
                        }
                    }
                    is ru.evtatia.sdk.auth.login.j -> {
                        (savedScope as MutableValue).value = true
                    }
                    is ru.evtatia.sdk.auth.login.l -> {
                        // For a phone process the phone is stored in the shared ResultData and the
                        // process is kept. For an email process a copy with its email replaced by
                        // effect.b is made, so the router gets the copy.
                        var process: LoginProcess = effect.a
                        val data = savedParam as ResultData
                        val b = effect.b
                        if (process is LoginProcessConfirmPhone) {
                            data.phone = process.phone
                        } else if (process is LoginProcessConfirmEmail) {
                            process = process.copy(email = b)
                        }
                        // The possibly replaced process is passed on together with the login route
                        // held in savedArg.
                        router.b(process, savedArg as LoginEnter)
                    }
                    is ru.evtatia.sdk.auth.login.i -> {
                        router.c()
                    }
                }
                return Unit
            }
        }
    }
}
