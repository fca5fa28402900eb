/*
 * Maps one password-entry action to its result. Process and recovery actions both send a recovery
 * event to the scope sink, and wrong-password and failed actions both send a wrong-password event.
 * Retries are delegated to the scope handler.
 */
package ru.evtatia.sdk.auth.password.enter.impl

import ru.evtatia.sdk.auth.password.enter.AttemptAction
import ru.evtatia.sdk.auth.password.enter.AuthProcessAction
import ru.evtatia.sdk.auth.password.enter.FailedAction
import ru.evtatia.sdk.auth.password.enter.NoAction
import ru.evtatia.sdk.auth.password.enter.PasswordEnterAction
import ru.evtatia.sdk.auth.password.enter.PasswordEnterRecovery
import ru.evtatia.sdk.auth.password.enter.PasswordEnterWrongPassword
import ru.evtatia.sdk.auth.password.enter.RecoveryProcessAction
import ru.evtatia.sdk.auth.password.enter.RetryAction
import ru.evtatia.sdk.auth.password.enter.WrongPasswordAction
import unnamed.PasswordEnterScope

internal class PasswordEnterEffectMapper(
    private val scope: PasswordEnterScope,
    private val action: PasswordEnterAction
) {
    suspend operator fun invoke() = when (action) {
        is AuthProcessAction -> scope.sink(PasswordEnterRecovery(action.process))
        is WrongPasswordAction -> scope.sink(
            PasswordEnterWrongPassword(action.failure)
        )
        is RecoveryProcessAction -> scope.sink(PasswordEnterRecovery(action.process))
        is FailedAction -> scope.sink(
            PasswordEnterWrongPassword(action.failure)
        )
        is AttemptAction -> {
            // A retry is only possible while the attempt has not expired yet
            if (action.expiresAt.isAfter(scope.handler.clock.now())) {
                // A live attempt is returned as a RetryAction with the same login, session and
                // process type. It is not sent to the sink or handled here.
                RetryAction(
                    action.login,
                    action.sessionId,
                    action.processType
                )
            } else {
                // An expiry equal to or before the current time counts as expired, because isAfter
                // is strict.
                NoAction
            }
        }

        is RetryAction -> scope.handler.handleRetry(action)
        is NoAction -> NoAction
    }
}
