/*
 * Sends one credential-setting request for a registration process. Stage 0 calls setEmail, and any
 * other stage calls setPassword with value wrapped in RegistrationPasswordSetRequest. Both calls
 * cast session.x to RegistrationApi and pass session.y as the user-agent header. The folded result
 * is returned as Any?.
 */
package ru.evtatia.sdk.auth.api.registrationV2

import com.vk.push.core.data.source.a
import ru.evtatia.sdk.auth.api.registrationV2.api.RegistrationApi
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPasswordSetRequest

/**
 * Устанавливает credential на текущем шаге регистрации.
 */
class RegistrationSetCredentialStep(
    private val session: a,
    private val processId: String,
    private val value: String,
    private val stage: Int,
) {
    suspend fun setCredential(): Any? {
        // Only 0 selects the email branch, so 1, 2 or any other integer sets the password.
        return when (stage) {
            // Для email первая строка — адрес, вторая — id процесса регистрации.
            SET_EMAIL_STAGE -> {
                (session.x as RegistrationApi)
                    .setEmail(value, session.y as String, RegistrationEmailSetRequest(processId))
                    .fold({ it }, { it }, {
                        // Each fold lambda returns its argument unchanged, so no result is mapped
                        // at this level.
                        it
                    })
            }

            else -> {
                (session.x as RegistrationApi)
                    .setPassword(processId, RegistrationPasswordSetRequest(value), session.y as String)
                    .fold(
                        { it },
                        { it },
                        { it },
                    )
            }
        }
    }

    /**
     * This is the only stage constant, and the password branch relies on else.
     */
    companion object {
        private const val SET_EMAIL_STAGE = 0
    }
}
