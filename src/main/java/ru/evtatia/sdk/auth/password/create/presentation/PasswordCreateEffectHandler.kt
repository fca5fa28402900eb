/*
 * Turns each password-creation effect into an action on the router, the result holder, the expired
 * flag or the alert sink. Completion effects first store the marketing newsletter consent on
 * resultData and only then navigate, passing the current route along. Expiry, whether reported
 * directly or as a process error, sets the shared expiredState to true. Other errors become alerts
 * or mapped error messages.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import android.content.Context
import ru.evtatia.sdk.auth.AuthStrings
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.password.create.CloseEffect
import ru.evtatia.sdk.auth.password.create.ExpiredEffect
import ru.evtatia.sdk.auth.password.create.FailureEffect
import ru.evtatia.sdk.auth.password.create.PasswordCreateEffect
import ru.evtatia.sdk.auth.password.create.ProcessCompletedEffect
import ru.evtatia.sdk.auth.password.create.ProcessErrorEffect
import ru.evtatia.sdk.auth.password.create.RegistrationCompletedEffect
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.AuthRouter
import ru.evtatia.sdk.auth.ui.compose.showErrorMessage
import ru.evtatia.sdk.auth.utils.ErrorMessageResolver
import unnamed.AlertMessage
import unnamed.AlertType
import unnamed.AuthNavigator
import unnamed.MutableLiveState

internal class PasswordCreateEffectHandler(
    private val effectSink: AuthNavigator.Sink,
    private val errorMapper: ErrorMessageResolver,
    private val router: AuthRouter,
    private val expiredState: MutableLiveState<Boolean>,
    private val context: Context,
    private val resultData: ResultData,
    private val route: AuthRoute.PasswordCreate
) {

    /**
     * The when covers every effect type, so its value is whatever the chosen branch returns.
     * ExpiredEffect is matched by equality, and the other effects are matched by type.
     */
    suspend fun handle(effect: PasswordCreateEffect) = when (effect) {
        is CloseEffect -> router.close()
        is RegistrationCompletedEffect -> {
            resultData.setMarketingNewsLetterByEmailAccepted(effect.marketingNewsLetterByEmailAccepted)
            router.openNextStep(effect.nextStep, route)
        }

        ExpiredEffect -> expiredState.setValue(true)
        is ProcessErrorEffect -> {
            // Password rule violations show the title carried by the error. Any other process
            // error falls back to the default error text.
            when (val error = effect.error) {
                is RegistrationProcessError.ProcessExpired -> expiredState.setValue(true)
                is ErrorPasswordRequirementsViolated -> effectSink.showAlert(
                    AlertMessage(AlertType.ALERT, error.title)
                )

                else -> effectSink.showAlert(
                    AlertMessage(
                        type = AlertType.ALERT,
                        message = context.getString(AuthStrings.auth_default_error)
                    )
                )
            }
        }

        is ProcessCompletedEffect -> {
            resultData.setMarketingNewsLetterByEmailAccepted(effect.marketingNewsLetterByEmailAccepted)
            router.openAuthProcess(effect.authProcess, route)
        }

        is FailureEffect -> {
            // Generic failures go through errorMapper to get their display text instead of a fixed
            // string.
            effectSink.showErrorMessage(errorMapper.failureMessage(effect.failure))
        }
    }
}
