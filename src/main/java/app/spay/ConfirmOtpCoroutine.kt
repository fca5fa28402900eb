/*
 * Confirms a binding one-time password as a suspend task and emits what happened. Each call first
 * emits a loading result, then sends the stored request body to confirmBindingOtp. The response
 * becomes exactly one OtpResult on the same emitter: a retry offer when there is no internet,
 * otherwise the next OTP state or an error.
 */
package app.spay

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.confirmationOneTimePasswordState

import unnamed.LaunchScope
import unnamed.RetryBlock
import unnamed.TaskScope
import unnamed.TextNumbers

class ConfirmOtpCoroutine(
    private val action: OtpConfirmationHandler,
    private val state: ConfirmOtpData,
    private val coroutineScope: LaunchScope
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val emitter = action.emitter
        emitter.emit(OtpLoadingResult(OtpLoadingData()))
        val response = action.api.confirmBindingOtp(state.requestBody)
        val result: OtpResult = when (response) {
            is ContentResponse.Failure -> {
                if (response.error is ErrorEntity.NoInternet) {
                    // The retry action gets the same handler, data and scope, so a retry starts
                    // from the same state.
                    NoInternetResult(RetryAction(RetryBlock(action, state, coroutineScope, null, 11)))
                } else {
                    val apiError = response.error as? ErrorEntity.ApiError
                    // Unparsable or missing codes fall back to 2
                    val errorCode = apiError?.errorCode
                        ?.let { errorCode -> TextNumbers.parseIntOrNull(10, errorCode) }
                        ?: 2
                    val otpState = confirmationOneTimePasswordState(state.otpState, errorCode)
                    // Only code-entry or resend states continue the flow. Any other state becomes
                    // an OTP API error with the same code, so an unparsable code such as "abc" is
                    // reported as 2.
                    if (otpState !is OtpCodeState && otpState !is OtpResendState) {
                        OtpErrorResult(ErrorEntity.OTPApiError(errorCode), false)
                    } else {
                        OtpStateResult(otpState, state.bindingParams)
                    }
                }
            }

            is ContentResponse.Success -> OtpStateResult(
                confirmationOneTimePasswordState(state.otpState, 0),
                state.bindingParams
            )
        }
        emitter.emit(result)
    }
}
