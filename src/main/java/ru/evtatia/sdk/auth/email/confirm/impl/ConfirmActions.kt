/*
 * Turns the server answers of password recovery steps into step-specific success, error and
 * failure results. The variant fixed at construction picks both the request and the result type.
 * In resend, 0 means email and any other value means phone. In confirmWithRetry, 0, 1 and 2 have
 * their own branches and every other value takes the phone-entering branch. Each branch reads a
 * Result from source and maps an error body and a thrown failure to distinct results.
 * confirmWithRetry repeats the call while the server reports ErrorProcessingRequest, and the
 * companion adds a password strength check.
 */
package ru.evtatia.sdk.auth.email.confirm.impl

import com.vk.push.core.data.source.a
import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmEmailRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmEmailResendResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmEmailResendSuccessResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmEmailResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmEmailSuccessResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendSuccessResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmPhoneResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryConfirmPhoneSuccessResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryEnterPhoneErrorResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryEnterPhoneSuccessResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoverySetPasswordErrorResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoverySetPasswordRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoverySetPasswordResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoverySetPasswordSuccessResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessFailure
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.email.confirm.EmailCheckState
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmError
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmFailure
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmInput
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmState
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmSuccess
import ru.evtatia.sdk.auth.password.create.PasswordCreateState
import ru.evtatia.sdk.auth.password.create.PasswordSetError
import ru.evtatia.sdk.auth.password.create.PasswordSetFailure
import ru.evtatia.sdk.auth.password.create.PasswordSetSuccess
import ru.evtatia.sdk.auth.password.create.impl.PasswordRules
import ru.evtatia.sdk.auth.phone.confirm.PhoneCheckCodeState
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmCodeState
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmError
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmFailure
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmSuccess
import ru.evtatia.sdk.auth.phone.confirm.PhoneSubmitState
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterFailure
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterState
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterSuccess

/**
 * Shared password recovery steps; [variant] selects the step:
 * 0 - email confirmation, 1 - password setting, 2 - phone confirmation, 3 - phone entering.
 */
internal abstract class ConfirmActions(
    @JvmField val source: a,
    @JvmField val serverTime: ServerTimeRepository,
    @JvmField val variant: Int
) {

    /**
     * Every step returns Any, so callers must check the concrete result type. Subclasses implement
     * the steps declared here, while this class supplies resend, the retry loop and the password
     * check.
     */
    abstract suspend fun requestCode(flags: String): Any

    abstract suspend fun submitEmailCode(processId: String, value: EmailConfirmInput): Any

    abstract suspend fun confirmEmail(confirm: EmailConfirmState): Any

    abstract suspend fun checkEmail(action: EmailCheckState): Any

    abstract suspend fun setPassword(action: PasswordCreateState, password: String): Any

    abstract suspend fun confirmPhoneCode(action: PhoneConfirmCodeState): Any

    abstract suspend fun checkPhoneCode(action: PhoneCheckCodeState): Any

    abstract suspend fun submitPhone(action: PhoneSubmitState): Any

    abstract suspend fun enterPhone(action: PhoneEnterState, countryCallingCode: CountryCallingCode): Any

    /**
     * Resends the confirmation for processId. Variant 0 yields EmailConfirmSuccess,
     * EmailConfirmError or EmailConfirmFailure, and every other variant, including 1 and 3, yields
     * the phone counterparts. It is open, so a subclass may replace it.
     */
    open suspend fun resend(processId: String): Any {
        return when (variant) {
            0 -> {
                // The Result holds either a success or an error body. A thrown failure goes to
                // onFailure, whose cast requires the throwable to be a Failure.
                val result: Result<PasswordRecoveryConfirmEmailResendResponse> = source.g(processId)
                result.fold(
                    onSuccess = { response: PasswordRecoveryConfirmEmailResendResponse ->
                        when (response) {
                            is PasswordRecoveryConfirmEmailResendSuccessResponse -> EmailConfirmSuccess(response.process)
                            is PasswordRecoveryConfirmEmailResendErrorResponse -> EmailConfirmError(response.error)
                        }
                    },
                    onFailure = { EmailConfirmFailure(it as Failure) }
                )
            }
            else -> {
                // Unlike the email branch, the phone error body is converted with toFailure before
                // it is wrapped in PhoneConfirmError.
                val result: Result<PasswordRecoveryConfirmPhoneResendResponse> = source.E(processId)
                result.fold(
                    onSuccess = { response: PasswordRecoveryConfirmPhoneResendResponse ->
                        when (response) {
                            is PasswordRecoveryConfirmPhoneResendSuccessResponse -> PhoneConfirmSuccess(response.process)
                            is PasswordRecoveryConfirmPhoneResendErrorResponse -> PhoneConfirmError(response.error.toFailure())
                        }
                    },
                    onFailure = { PhoneConfirmFailure(it as Failure) }
                )
            }
        }
    }

    /**
     * Sends the request of the current step and repeats it while the server answers that the
     * request is still being processed, waiting the suggested retry delay between attempts.
     *
     * Arguments per variant: 0 and 2 - (code, processId), 1 - (processId, password), 3 - (processId, phone).
     */
    suspend fun confirmWithRetry(first: String, second: String): Any {
        return when (variant) {
            0 -> {
                // Attempts 1 through 5 each send one request, so the server is asked at most five
                // times per call.
                var attempt = 1
                while (attempt < 6) {
                    val result: Result<PasswordRecoveryConfirmEmailResponse> =
                        source.w(second, PasswordRecoveryConfirmEmailRequest(first))
                    // Only an error body yields a value here. A success body or a failed Result
                    // gives null, which is not an ErrorProcessingRequest and so ends the loop at
                    // once.
                    val error: ProcessError? =
                        (result.getOrNull() as? PasswordRecoveryConfirmEmailErrorResponse)?.error
                    // Returns on any answer other than "still processing", and on the fifth
                    // attempt whatever the answer is. A fifth ErrorProcessingRequest is therefore
                    // handed back as EmailConfirmError instead of being retried.
                    if (error !is ErrorProcessingRequest || attempt >= 5) {
                        return result.fold(
                            onSuccess = { response: PasswordRecoveryConfirmEmailResponse ->
                                when (response) {
                                    is PasswordRecoveryConfirmEmailSuccessResponse -> {
                                        val process: PasswordRecoveryProcess = response.process
                                        // A success body can carry a process that is itself a
                                        // failure. That case is reported as EmailConfirmError with
                                        // the process error, not as success.
                                        if (process is PasswordRecoveryProcessFailure) {
                                            EmailConfirmError(process.error)
                                        } else {
                                            EmailConfirmSuccess(process)
                                        }
                                    }
                                    is PasswordRecoveryConfirmEmailErrorResponse -> EmailConfirmError(response.error)
                                }
                            },
                            onFailure = { EmailConfirmFailure(it as Failure) }
                        )
                    }
                    // Reached only when error is an ErrorProcessingRequest, so the smart cast
                    // gives access to retryAfter. delay takes milliseconds, and a null retryAfter
                    // means no wait. For example, two "processing" answers with retryAfter 300
                    // followed by a success send three requests, wait 600 ms in total and return
                    // the third result.
                    delay((error.retryAfter ?: 0).toLong())
                    attempt++
                }
                EmailConfirmFailure(TechnicalFailure())
            }
            1 -> {
                var attempt = 1
                while (attempt < 6) {
                    val result: Result<PasswordRecoverySetPasswordResponse> =
                        source.z(first, PasswordRecoverySetPasswordRequest(second))
                    val error: ProcessError? =
                        (result.getOrNull() as? PasswordRecoverySetPasswordErrorResponse)?.error
                    if (error !is ErrorProcessingRequest || attempt >= 5) {
                        // The password branch differs from the email branch in its call and result
                        // types. It also passes a success body's process to PasswordSetSuccess
                        // without checking whether that process is a failure.
                        return result.fold(
                            onSuccess = { response: PasswordRecoverySetPasswordResponse ->
                                when (response) {
                                    is PasswordRecoverySetPasswordSuccessResponse -> PasswordSetSuccess(response.process)
                                    is PasswordRecoverySetPasswordErrorResponse -> PasswordSetError(response.error)
                                }
                            },
                            onFailure = { PasswordSetFailure(it as Failure) }
                        )
                    }
                    // Same wait as the email branch, taken only after a still-processing answer on
                    // attempts 1 to 4.
                    delay((error.retryAfter ?: 0).toLong())
                    attempt++
                }
                PasswordSetFailure(TechnicalFailure())
            }
            2 -> {
                var attempt = 1
                while (attempt < 6) {
                    val result: Result<PasswordRecoveryConfirmPhoneResponse> =
                        source.x(second, PasswordRecoveryConfirmPhoneRequest(first))
                    val error: ProcessError? =
                        (result.getOrNull() as? PasswordRecoveryConfirmPhoneErrorResponse)?.error
                    // Phone confirmation converts an error body through toFailure. Like the
                    // password branch, it does not inspect the process in a success body.
                    if (error !is ErrorProcessingRequest || attempt >= 5) {
                        return result.fold(
                            onSuccess = { response: PasswordRecoveryConfirmPhoneResponse ->
                                when (response) {
                                    is PasswordRecoveryConfirmPhoneSuccessResponse -> PhoneConfirmSuccess(response.process)
                                    is PasswordRecoveryConfirmPhoneErrorResponse -> PhoneConfirmError(response.error.toFailure())
                                }
                            },
                            onFailure = { PhoneConfirmFailure(it as Failure) }
                        )
                    }
                    delay((error.retryAfter ?: 0).toLong())
                    attempt++
                }
                PhoneConfirmFailure(TechnicalFailure())
            }
            else -> {
                // The request is built once outside the loop and reused for every attempt, since
                // the phone value does not change between retries.
                val request = PasswordRecoveryEnterPhoneRequest(second)
                var attempt = 1
                while (attempt < 6) {
                    // Here first is passed as the leading argument, whereas the email and phone
                    // confirmation branches pass second there.
                    val result: Result<PasswordRecoveryEnterPhoneResponse> = source.y(first, request)
                    val error: ProcessError? =
                        (result.getOrNull() as? PasswordRecoveryEnterPhoneErrorResponse)?.error
                    if (error !is ErrorProcessingRequest || attempt >= 5) {
                        return result.fold(
                            onSuccess = { response: PasswordRecoveryEnterPhoneResponse ->
                                when (response) {
                                    is PasswordRecoveryEnterPhoneSuccessResponse -> {
                                        // A success body whose process is a
                                        // PasswordRecoveryProcessFailure becomes
                                        // PhoneEnterFailure. This branch thus returns
                                        // PhoneEnterFailure alike for error bodies, failed
                                        // processes and thrown failures, and PhoneEnterSuccess
                                        // only for a non-failed process.
                                        val process: PasswordRecoveryProcess = response.process
                                        if (process is PasswordRecoveryProcessFailure) {
                                            PhoneEnterFailure(process.error.toFailure())
                                        } else {
                                            PhoneEnterSuccess(process)
                                        }
                                    }
                                    is PasswordRecoveryEnterPhoneErrorResponse -> PhoneEnterFailure(response.error.toFailure())
                                }
                            },
                            onFailure = { PhoneEnterFailure(it as Failure) }
                        )
                    }
                    // Waits the server-suggested time before asking again. A null retryAfter
                    // retries immediately.
                    delay((error.retryAfter ?: 0).toLong())
                    attempt++
                }
                PhoneEnterFailure(TechnicalFailure())
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes the check as a static method on ConfirmActions for Java callers.
         */
        @JvmStatic
        fun isStrongPassword(password: String): Boolean {
            // Requires at least one upper-case and one lower-case character before PasswordRules
            // is consulted. Because && short-circuits, "abc" returns false without the rule check
            // ever running, and an empty string is always false. isUpperCase and isLowerCase
            // follow Unicode, so Cyrillic letters count too.
            return password.any { it.isUpperCase() } &&
                    password.any { it.isLowerCase() } &&
                    PasswordRules.isSatisfied(password)
        }
    }
}
