package ru.evtatia.sdk.auth.api.registrationV2.api.method

import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationProcessBase
import com.google.gson.annotations.SerializedName as ep5

/**
 * Success payload of acquireAuthorization. process is non-nullable and has no default.
 */
internal data class RegistrationAuthorizationAcquireResponse(
    @ep5("process")
    val process: RegistrationProcessBase
)
