package ru.evtatia.sdk.auth.api.registrationV2.api.method

import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationProcessBase
import com.google.gson.annotations.SerializedName as ep5

/**
 * Returned by createRegistration. tmxSessionId defaults to null when not supplied.
 */
internal data class RegistrationInitResponse(
    @ep5("process")
    val process: RegistrationProcessBase,

    @ep5("tmxSessionId")
    val tmxSessionId: String? = null
)
