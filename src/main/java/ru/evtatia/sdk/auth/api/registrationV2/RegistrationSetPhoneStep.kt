/*
 * Sends the phone-set request for a registration process. It packs phone and countryCode into
 * RegistrationPhoneSetRequest and passes session.y as the user-agent header to session.x cast to
 * RegistrationApi.
 */
package ru.evtatia.sdk.auth.api.registrationV2

import com.vk.push.core.data.source.a
import ru.evtatia.sdk.auth.api.registrationV2.api.RegistrationApi
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneSetRequest

/**
 * Устанавливает телефон на текущем шаге регистрации.
 */
class RegistrationSetPhoneStep(
    private val session: a,
    private val processId: String,
    private val phone: String,
    private val countryCode: String,
) {
    /**
     * The declared error body is RegistrationSetPhoneRulesViolationError, and all three fold
     * branches return their value unchanged.
     */
    suspend fun setPhone(): Any? {
        return (session.x as RegistrationApi)
            .setPhone(processId, RegistrationPhoneSetRequest(phone, countryCode), session.y as String)
            .fold({ it }, { it }, { it })
    }
}
