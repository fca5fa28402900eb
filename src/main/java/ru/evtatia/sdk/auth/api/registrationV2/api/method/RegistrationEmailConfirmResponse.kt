package ru.evtatia.sdk.auth.api.registrationV2.api.method

import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationProcessBase
import com.google.gson.annotations.SerializedName as ep5

/**
 * Success payload of confirmEmail. process is required because it has no default.
 */
internal data class RegistrationEmailConfirmResponse(
    @ep5("process")
    val process: RegistrationProcessBase,
)
