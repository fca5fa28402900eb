package ru.evtatia.sdk.auth.api.registrationV2.api.method

import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationProcessBase
import com.google.gson.annotations.SerializedName as ep5

/**
 * Success payload of setEmail. Its only field is the non-nullable process.
 */
internal data class RegistrationEmailSetResponse(
    @ep5("process")
    val process: RegistrationProcessBase
)
