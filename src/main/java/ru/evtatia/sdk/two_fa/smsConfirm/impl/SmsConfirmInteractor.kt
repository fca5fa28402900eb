/*
 * SMS binding of the repository: sendCode starts an SMS session for the process and confirm checks
 * a code. Both return the repository's Result unchanged.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.auth.nickname.impl.AuthContextRepository
import ru.evtatia.sdk.two_fa.domain.SessionType

class SmsConfirmInteractor(private val repository: AuthContextRepository) {

    suspend fun sendCode(processId: String) = repository.startSession(processId, SessionType.SMS)

    suspend fun confirm(processId: String, code: String) = repository.checkSession(processId, code)
}
