/*
 * Implements a single one-argument callback whose behaviour is chosen by an integer kind. One
 * class therefore serves several roles: activity-result handlers for email entry, phone entry and
 * OAuth code return; a token logout hook; a factory for payment-auth callbacks; a payment option
 * list refresh; a two-factor entry-point screen mapper; and a session-type queue that picks the
 * next confirmation route. Each branch casts receiver, arg1 and arg2 to the types its kind
 * expects, so the constructor arguments must match the kind passed with them. A mismatch surfaces
 * as a ClassCastException on invoke, not at construction. Most branches return the unit value,
 * while kinds 4 and 6 return a constructed value.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import errors.ErrorThrower
import ru.evtatia.sdk.auth.BoundCallback
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterOauthCode
import ru.evtatia.sdk.auth.email.enter.EmailEnterCompleted
import ru.evtatia.sdk.auth.loading.OauthCodeResult
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterCompleted
import ru.evtatia.sdk.auth.qrAuth.info.presentation.ActionCallback
import ru.evtatia.sdk.auth.qrAuth.navigation.NavigatorCallback
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.AuthRouter
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.http.ApiHostResolver
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.model.LinkedCard
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthCallback
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInput
import ru.evtatia.sdk.kassa.payments.paymentOptionList.EmptyContent
import ru.evtatia.sdk.kassa.payments.paymentOptionList.ListBlock
import ru.evtatia.sdk.kassa.payments.paymentOptionList.LoadedContent
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListArgs
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListController
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListState
import ru.evtatia.sdk.two_fa.Route
import ru.evtatia.sdk.two_fa.SessionTypeMappings
import ru.evtatia.sdk.two_fa.StringResources
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.ErrorScreenContent
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.InitScreenContent
import ru.evtatia.sdk.two_fa.utils.FailureTextMapper
import unnamed.ActionStore
import unnamed.DeferredBlock
import unnamed.MutableLiveState
import unnamed.OneArgFunction
import unnamed.RouteNavigator
import unnamed.ScopeTasks
import unnamed.SessionArgs
import unnamed.SuspendStep
import unnamed.TaskScope
import unnamed.UnitValue

/**
 * One-argument callback shared by several screens; [kind] selects which of them runs.
 */
public class CallbackDispatcher : OneArgFunction {
    /**
     * Selects the branch of invoke. Values 0 to 6 each have their own branch, and any other value
     * falls to the session-type queue branch.
     */
    public val kind: Int
    /**
     * The real types of arg1, arg2 and receiver depend on kind. For example, kind 0 expects an
     * AuthRoute.EmailEnter here, while kind 3 expects a Context.
     */
    public val arg1: Any?
    public val arg2: Any?
    public val receiver: Any?

    public constructor(arg1: Any?, arg2: Any?, store: ActionStore, kind: Int) {
        // This constructor takes the store after both arguments, whereas the constructor at the
        // bottom takes the receiver first. Callers must pass values in the order of the
        // constructor they call.
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.receiver = store
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Default return value for branches that only perform side effects.
        var result: Any? = UnitValue.INSTANCE
        when (kind) {
            0 -> {
                val store = receiver as ActionStore
                val route = arg1 as AuthRoute.EmailEnter
                val router = arg2 as AuthRouter
                val activityResult = o as ActivityResult
                // -1 is Activity.RESULT_OK. On success, completion is dispatched with the route's
                // process id. Otherwise the router is closed only when this route was not added to
                // a back stack, so a stacked route stays open.
                if (activityResult.resultCode == -1) {
                    store.dispatcher.dispatch(EmailEnterCompleted(route.processId))
                } else if (!route.isAddedToBackStack) {
                    router.close()
                }
                return result
            }
            1 -> {
                val activity = arg1 as Activity?
                val pendingCode = arg2 as MutableLiveState<LoginProcessEnterOauthCode?>
                val store = receiver as ActionStore
                val activityResult = o as ActivityResult
                // The pending OAuth code is dispatched only when the result is OK and carries a
                // data Uri. A cancel or a missing Uri finishes the host activity, if one was
                // supplied.
                val uri: Uri? = activityResult.data?.data
                if (activityResult.resultCode == -1 && uri != null) {
                    val code = pendingCode.value
                    if (code != null) {
                        store.dispatcher.dispatch(OauthCodeResult(code, uri))
                        // Clearing the pending code after dispatch means a repeated result
                        // dispatches nothing, because the null check above then fails.
                        pendingCode.value = null
                    }
                } else if (activity != null) {
                    activity.finish()
                }
                return result
            }
            2 -> {
                val store = receiver as ActionStore
                val route = arg1 as AuthRoute.PhoneEnter
                val router = arg2 as AuthRouter
                val activityResult = o as ActivityResult
                // Same rule as kind 0, but for phone entry: success dispatches completion for the
                // process id, and otherwise the router closes only for a route that is not on the
                // back stack.
                if (activityResult.resultCode == -1) {
                    store.dispatcher.dispatch(PhoneEnterCompleted(route.processId))
                } else if (!route.isAddedToBackStack) {
                    router.close()
                }
                return result
            }
            3 -> {
                val parameters = receiver as PaymentParameters
                val context = arg1 as Context
                val hostResolver = arg2 as ApiHostResolver
                // Logout runs only when a token is present and YOO_MONEY is among the allowed
                // payment method types. The endpoint is the custom host when the resolver is set
                // to use one, and otherwise the endpoint from the host config provider.
                val token = o as String?
                if (token != null && parameters.paymentMethodTypes.contains(PaymentMethodType.YOO_MONEY)) {
                    val applicationContext = context.applicationContext
                    // The remaining logout arguments keep their defaults
                    EvtaTiaAuth.logout(
                        applicationContext,
                        token,
                        if (hostResolver.useCustomHost) hostResolver.customHostConfig.host
                        else hostResolver.hostConfigProvider.get().evtaTiaApiEndpoint
                    )
                }
                return result
            }
            4 -> {
                val reporter = receiver as MetricsReporter
                val input = arg1 as PaymentAuthInput
                val callback = arg2 as PaymentAuthCallback
                val args = o as SessionArgs
                // Returns a new callback wrapping the reporter and a deferred block, instead of
                // the unit value. The deferred block carries the three session values together
                // with the input and the callback.
                return BoundCallback(3, reporter, DeferredBlock(args.first, args.second, args.third, input, callback, 18))
            }
            5 -> {
                val state = receiver as PaymentOptionListState
                val controller = arg1 as PaymentOptionListController
                val listArgs = arg2 as PaymentOptionListArgs
                val scope = o as TaskScope
                // The content type decides the action. Loaded content with no LinkedCard schedules
                // a step and then launches the controller's refresh task. Loaded content that
                // includes a LinkedCard shows the options directly. Empty content launches a list
                // block. Any other content reaches noWhenBranch.
                val content = state.content
                if (content is LoadedContent) {
                    val linkedCard = content.options.firstOrNull { it is LinkedCard }
                    if (linkedCard == null) {
                        ScopeTasks.schedule(scope, SuspendStep(controller, listArgs, state, scope, null, 3))
                        ScopeTasks.launch(scope, controller.refreshTask)
                        return result
                    }
                    controller.showOptions(scope, state)
                    return result
                }
                if (content is EmptyContent) {
                    ScopeTasks.launch(scope, ListBlock(controller, scope, null, 10))
                } else {
                    ErrorThrower.noWhenBranch()
                    // If noWhenBranch returns instead of throwing, the caller receives null.
                    result = null
                }
                return result
            }
            6 -> {
                val mapper = arg1 as FailureTextMapper
                val context = arg2 as Context
                val store = receiver as ActionStore
                val state = o as EntryPoint.State
                // The retry callback is built for every state, but only the error screen content
                // uses it.
                val onRetry = ActionCallback(store, 15)
                var screenContent: Any? = null
                // Init maps to the shared init content, and InitialError maps to an error screen
                // with the mapped failure text and a retry action. Any other state reaches
                // noWhenBranch and returns null.
                if (state is EntryPoint.State.Init) {
                    screenContent = InitScreenContent.INSTANCE
                } else if (state is EntryPoint.State.InitialError) {
                    screenContent = ErrorScreenContent(
                        mapper.map(state.failure, null),
                        context.getString(StringResources.two_fa_technical_error_action),
                        onRetry
                    )
                } else {
                    ErrorThrower.noWhenBranch()
                }
                return screenContent
            }
            else -> {
                val sessionTypes = receiver as MutableList<SessionType>
                val navigator = arg1 as RouteNavigator
                val onEmpty = arg2 as Function0<*>
                val received = o as List<SessionType>
                // Received types are appended to the shared queue, and the first two are then
                // removed. The first picks the route, and the second is used only by a phone call
                // route. UNKNOWN_ENUM fills any missing slot. Example: with an empty queue,
                // receiving [A, B, C] yields type A and nextType B, and leaves [C] for the next
                // call.
                if (!received.isEmpty()) {
                    sessionTypes.addAll(received)
                    val type: SessionType =
                        if (!sessionTypes.isEmpty()) sessionTypes.removeAt(0) else SessionType.UNKNOWN_ENUM
                    val nextType: SessionType =
                        if (!sessionTypes.isEmpty()) sessionTypes.removeAt(0) else SessionType.UNKNOWN_ENUM
                    // The switch map turns the enum ordinal into a branch index. Index 1 leads to
                    // SMS confirmation, 2 to email confirmation, and 3 to a phone call that
                    // carries nextType. Any other index reports an unsupported type and returns
                    // null without navigating.
                    val index = SessionTypeMappings.`$SwitchMap$ru$evtatia$sdk$two_fa$domain$SessionType`[type.ordinal]
                    val route: Any
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                ErrorThrower.notSupported("this SessionType not supported")
                                return null
                            }
                            route = Route.PhoneCall(nextType)
                        } else {
                            route = Route.EmailConfirm
                        }
                    } else {
                        route = Route.SmsConfirm
                    }
                    navigator.navigate(NavigatorCallback(navigator, 1), route)
                } else {
                    // An empty received list skips the queue entirely and calls onEmpty, even if
                    // earlier types are still queued.
                    onEmpty.invoke()
                }
                return result
            }
        }
    }

    /**
     * Receiver-first constructor. It assigns the same fields as the other constructor, and only
     * the argument order differs.
     */
    public constructor(receiver: Any?, arg1: Any?, arg2: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.arg1 = arg1
        this.arg2 = arg2
    }
}
