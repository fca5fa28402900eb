/*
 * Handles each PassportEffect by turning it into an update of one of several observable states, an
 * alert through the navigator, a router move, a result callback, finishing the activity, or
 * launching a SBER, VK or ESIA sign-in activity. It has a coroutine state-machine shape. invoke
 * builds a fresh copy holding the effect and runs invokeSuspend from label 0. Branches that can
 * suspend (alerts, and the default error shown when OAuth parameters are missing) set label first
 * and then return the suspended marker. On resume, any label from 1 to 3 only rethrows a failed
 * result and finishes with unit, since no work follows a suspension point.
 */
package ru.evtatia.sdk.auth.passport.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import errors.ErrorThrower
import ru.evtatia.sdk.auth.AuthStrings
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.passport.CancelOauth
import ru.evtatia.sdk.auth.passport.DeliverResult
import ru.evtatia.sdk.auth.passport.EnterOauthCode
import ru.evtatia.sdk.auth.passport.FinishWithFailure
import ru.evtatia.sdk.auth.passport.FinishWithResult
import ru.evtatia.sdk.auth.passport.NavigateToProcess
import ru.evtatia.sdk.auth.passport.PassportEffect
import ru.evtatia.sdk.auth.passport.ShowAccountBound
import ru.evtatia.sdk.auth.passport.ShowBindingError
import ru.evtatia.sdk.auth.passport.ShowCompleted
import ru.evtatia.sdk.auth.passport.ShowFailure
import ru.evtatia.sdk.auth.passport.ShowInfoSheet
import ru.evtatia.sdk.auth.passport.ShowLoading
import ru.evtatia.sdk.auth.passport.ShowNoticeSheet
import ru.evtatia.sdk.auth.passport.ShowProgress
import ru.evtatia.sdk.auth.passport.ShowSuccessMessage
import ru.evtatia.sdk.auth.passport.StartOauth
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.BindingResultDialog
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.InfoSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.NoticeSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SupportSheet
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.AuthRouter
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.auth.ui.compose.ComposeBrowser
import ru.evtatia.sdk.auth.utils.ErrorMessageResolver
import unnamed.ActionStore
import unnamed.AlertMessage
import unnamed.AlertType
import unnamed.AuthNavigator
import unnamed.CoroutineBlock
import unnamed.IntentLauncher
import unnamed.MutableLiveState
import unnamed.OneArgFunction
import unnamed.ResultChecks
import unnamed.ResumeHandle
import unnamed.SuspendMarker
import unnamed.TwoArgFunction
import unnamed.UnitValue

/**
 * Suspending handler that turns a passport screen effect into UI state, navigation or an activity launch.
 */
public class PassportEventHandler(
    public val collector: AuthNavigator,
    public val config: Config,
    public val context: Context,
    public val utils: ErrorMessageResolver,
    public val router: AuthRouter,
    public val profile: AuthRoute.PassportProfile,
    public val resultCallback: OneArgFunction,
    public val dialogState: MutableLiveState<BindingResultDialog?>,
    public val successSheetState: MutableLiveState<InfoSheet?>,
    public val errorSheetState: MutableLiveState<NoticeSheet?>,
    public val supportSheetState: MutableLiveState<SupportSheet?>,
    public val loadingState: MutableLiveState<Boolean?>,
    public val progressState: MutableLiveState<Boolean?>,
    public val completedState: MutableLiveState<Boolean?>,
    public val oauthStartState: MutableLiveState<OauthServiceProvider?>,
    public val oauthCancelState: MutableLiveState<OauthServiceProvider?>,
    public val activity: Activity?,
    public val ksUtils: ResultData,
    public val navigator: ActionStore,
    public val remoteConfig: RemoteConfig,
    public val sberIdLauncher: IntentLauncher,
    public val vkIdLauncher: IntentLauncher,
    public val esiaLauncher: IntentLauncher,
    continuation: ResumeHandle?
) : CoroutineBlock(2, continuation), TwoArgFunction {
    /**
     * Position in the state machine. 0 means the first run, while 1, 2 and 3 mark the success
     * alert, the failure alert and the OAuth error suspension points. Any other non-zero value on
     * resume is an illegal state.
     */
    public var label: Int = 0
    /**
     * The effect being handled, assigned by create before invokeSuspend runs.
     */
    public var event: Any? = null

    /**
     * Copies every dependency into a new handler bound to completion, so each effect gets its own
     * label and event instead of sharing this instance's.
     */
    override fun create(value: Any?, completion: ResumeHandle): ResumeHandle {
        val handler = PassportEventHandler(
            collector, config, context, utils, router, profile, resultCallback,
            dialogState, successSheetState, errorSheetState, supportSheetState,
            loadingState, progressState, completedState, oauthStartState, oauthCancelState,
            activity, ksUtils, navigator, remoteConfig, sberIdLauncher, vkIdLauncher, esiaLauncher, completion
        )
        handler.event = value
        return handler
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The casts require a PassportEffect and a ResumeHandle. Any other argument type throws
        // before any state is touched.
        return (create(p1 as PassportEffect, p2 as ResumeHandle) as PassportEventHandler).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val state = label
        var intent: Intent? = null
        val unit = UnitValue.INSTANCE
        if (state != 0) {
            // Resume path. The alert or error that suspended has already done its work, so only a
            // failure carried in result still matters.
            if (state != 1 && state != 2 && state != 3) {
                ErrorThrower.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            return unit
        }
        ResultChecks.throwOnFailure(result)
        val current = event as PassportEffect
        if (current is ShowSuccessMessage) {
            val message = AlertMessage(AlertType.SUCCESS, current.message)
            // label is set before showAlert so that a resume after suspension enters the resume
            // path. If showAlert completes without suspending, unit is returned at once.
            label = 1
            if (collector.showAlert(this, message) != suspended) {
                return unit
            }
        } else {
            if (current is ShowAccountBound) {
                // Remote config text, when present, replaces the localized title for every
                // provider. Otherwise the localized title names the provider through the resolver.
                val title = config.remoteConfig?.sberIdBoundSuccessText
                    ?: context.getString(
                        AuthStrings.auth_social_account_binding_success_dialog_title,
                        utils.providerName(current.provider)
                    )
                val action = context.getString(AuthStrings.auth_social_account_binding_success_dialog_action)
                // Binding success and binding error share one dialog state, so a later dialog
                // replaces any earlier one still set.
                dialogState.value = BindingResultDialog(title, action)
                return unit
            }
            if (current is ShowBindingError) {
                val title = utils.resolve(current.failure)
                val action = context.getString(AuthStrings.auth_social_account_binding_error_dialog_action)
                dialogState.value = BindingResultDialog(title, action)
                return unit
            }
            if (current is ShowInfoSheet) {
                successSheetState.value = InfoSheet(current.text, current.isEnabled)
                return unit
            }
            if (current is ShowNoticeSheet) {
                errorSheetState.value = NoticeSheet(current.text)
                return unit
            }
            if (current is ShowFailure) {
                val failure = current.failure
                // Failures that ask to contact support get their own sheet instead of an alert
                if (failure is FeatureFailure && failure.error is ErrorContactTechnicalSupport) {
                    supportSheetState.value = SupportSheet(utils.resolve(failure))
                    return unit
                }
                // Any other failure becomes an ALERT-type message. Label 2 marks this suspension
                // point.
                val message = AlertMessage(AlertType.ALERT, utils.resolve(failure))
                label = 2
                if (collector.showAlert(this, message) != suspended) {
                    return unit
                }
            } else {
                if (current is ShowLoading) {
                    // This handler only ever sets the loading, progress and completed flags to
                    // true; it never sets them back to false.
                    loadingState.value = true
                    return unit
                }
                if (current is ShowProgress) {
                    progressState.value = true
                    return unit
                }
                if (current is ShowCompleted) {
                    completedState.value = true
                    return unit
                }
                if (current is StartOauth) {
                    // OAuth start and cancel are kept in separate states, each holding the
                    // provider named by the effect.
                    oauthStartState.value = current.provider
                    return unit
                }
                if (current is CancelOauth) {
                    oauthCancelState.value = current.provider
                    return unit
                }
                if (current is FinishWithResult) {
                    PassportResults.finishWithResult(activity, ksUtils, profile, navigator)
                    return unit
                }
                // EnterOauthCode skips this block and is handled below. The remaining effect types
                // are checked here, and an unknown type reaches noWhenBranch and returns null.
                if (current !is EnterOauthCode) {
                    if (current is NavigateToProcess) {
                        router.navigate(current.process, profile)
                        return unit
                    }
                    if (current is DeliverResult) {
                        resultCallback.invoke(current.value)
                        return unit
                    }
                    if (current is FinishWithFailure) {
                        val failure = current.failure
                        // With a host activity, the activity finishes with result code 0, which is
                        // RESULT_CANCELED. The Intent carries the failure as a Parcelable under
                        // "failure" only when a failure exists, and otherwise null is passed. The
                        // cast requires the failure to implement Parcelable. Without an activity,
                        // nothing happens.
                        if (activity != null) {
                            if (failure != null) {
                                intent = Intent().putExtra("failure", failure as Parcelable)
                            }
                            activity.setResult(0, intent)
                            activity.finish()
                        }
                        return unit
                    }
                    ErrorThrower.noWhenBranch()
                    return null
                }
                val process = current.process
                // Label 3 is set in advance because any of the three error paths below may suspend
                // while showing the default error.
                label = 3
                // Providers other than SBER, VK and ESIA produce unit, so the effect ends without
                // any action.
                val outcome: Any? = when (process.oauthService) {
                    OauthServiceProvider.SBER -> {
                        val parameters = process.oauthCodeParameters as? SberOauthCodeParameters
                        // SBER needs both its typed parameters and a return URL. If either is
                        // null, the default error text is shown instead of launching.
                        val returnUrl = ComposeBrowser.sberReturnUrl(context)
                        if (parameters != null && returnUrl != null) {
                            val dialogText = remoteConfig.openSberIdDialogText
                            val launchIntent = Intent(context, SberIdActivity::class.java)
                            launchIntent.putExtra("ru.evtatia.sdk.auth.sberReturnUrl", returnUrl)
                            launchIntent.putExtra("ru.evtatia.sdk.auth.sberOauthCodeParameters", parameters)
                            // The launched activity can only find these values under these exact
                            // key strings.
                            launchIntent.putExtra("ru.evtatia.sdk.auth.sberOauthDialogText", dialogText)
                            launchIntent.putExtra("config", config)
                            sberIdLauncher.launch(launchIntent)
                            unit
                        } else {
                            val text = context.getString(AuthStrings.auth_default_error)
                            if (ComposeBrowser.showError(collector, text, this) == suspended) suspended else unit
                        }
                    }
                    OauthServiceProvider.VK -> {
                        // VK checks only that the parameters have the VK type. Unlike SBER and
                        // ESIA, the parameters are not put into the intent; only the config is.
                        if (process.oauthCodeParameters as? VkOauthCodeParameters != null) {
                            val launchIntent = Intent(context, VkIdActivity::class.java)
                            launchIntent.putExtra("config", config)
                            vkIdLauncher.launch(launchIntent)
                            unit
                        } else {
                            val text = context.getString(AuthStrings.auth_default_error)
                            if (ComposeBrowser.showError(collector, text, this) == suspended) suspended else unit
                        }
                    }
                    OauthServiceProvider.ESIA -> {
                        val parameters = process.oauthCodeParameters as? EsiaOauthCodeParameters
                        // ESIA launches only when its typed parameters are present, and passes
                        // them together with the config.
                        if (parameters != null) {
                            val launchIntent = Intent(context, EsiaActivity::class.java)
                            launchIntent.putExtra("ru.evtatia.sdk.auth.esiaOauthCodeParameters", parameters)
                            launchIntent.putExtra("config", config)
                            esiaLauncher.launch(launchIntent)
                            unit
                        } else {
                            val text = context.getString(AuthStrings.auth_default_error)
                            if (ComposeBrowser.showError(collector, text, this) == suspended) suspended else unit
                        }
                    }
                    else -> unit
                }
                // Only a showError call that suspended leads to returning the suspended marker.
                // Launches and ignored providers finish with unit.
                if (outcome != suspended) {
                    return unit
                }
            }
        }
        // Reached only after showAlert or showError has suspended. The later resume then enters
        // the label check at the top.
        return suspended
    }
}
