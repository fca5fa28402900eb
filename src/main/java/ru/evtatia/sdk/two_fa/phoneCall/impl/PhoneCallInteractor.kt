/*
 * Phone-call binding of the repository: sendCode starts a PHONE_CALL session and confirm checks
 * the entered code. Both return the repository's Result unchanged.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.auth.nickname.impl.AuthContextRepository
import ru.evtatia.sdk.two_fa.domain.SessionType

class PhoneCallInteractor(private val repository: AuthContextRepository) {

    suspend fun sendCode(processId: String) = repository.startSession(processId, SessionType.PHONE_CALL)

    suspend fun confirm(processId: String, code: String) = repository.checkSession(processId, code)
}
