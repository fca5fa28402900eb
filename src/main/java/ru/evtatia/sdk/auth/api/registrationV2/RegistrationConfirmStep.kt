/*
 * Sends one confirmation request for a registration process, choosing the RegistrationApi call by
 * the integer stage given at construction. On each call, session.x is cast to RegistrationApi and
 * session.y to the String sent as the X-Application-User-Agent header. The folded result is
 * returned untyped as Any?.
 */
package ru.evtatia.sdk.auth.api.registrationV2

import com.vk.push.core.data.source.a
import ru.evtatia.sdk.auth.api.registrationV2.api.RegistrationApi
import ru.evtatia.sdk.auth.location.LocationHeaderManager

/**
 * Подтверждает текущий шаг регистрации: авторизация, email или телефон.
 */
class RegistrationConfirmStep(
    private val session: a,
    private val processId: String,
    private val stage: Int,
) {
    suspend fun confirm(): Any? {
        // Stage 0 acquires authorization and 1 confirms email. Any other value, for example 2 or
        // -1, falls through to phone confirmation.
        return when (stage) {
            // Only this branch casts session.z, so the other stages run even when z holds no
            // LocationHeaderManager.
            AUTH_STAGE -> (session.x as RegistrationApi)
                .acquireAuthorization(
                    processId,
                    session.y as String,
                    (session.z as LocationHeaderManager).getLocationHeader(),
                ).fold(
                    { it },
                    { it },
                    { it },
                )

            EMAIL_STAGE -> (session.x as RegistrationApi)
                .confirmEmail(processId, session.y as String)
                .fold(
                    { it },
                    { it },
                    { it },
                )

            else -> (session.x as RegistrationApi)
                .confirmPhone(processId, session.y as String)
                .fold(
                    { it },
                    { it },
                    { it },
                )
        }
    }

    /**
     * The stage codes are private, so callers must pass the raw integers.
     */
    companion object {
        private const val AUTH_STAGE = 0
        private const val EMAIL_STAGE = 1
    }
}
