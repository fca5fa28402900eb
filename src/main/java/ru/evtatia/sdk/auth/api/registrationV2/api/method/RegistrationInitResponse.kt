/*
 * Success body of createRegistration: the process object plus tmxSessionId, which is left null
 * when the JSON omits it.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.method

import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationProcessBase
import com.google.gson.annotations.SerializedName

internal data class RegistrationInitResponse(
    @SerializedName("process")
    val process: RegistrationProcessBase,

    @SerializedName("tmxSessionId")
    val tmxSessionId: String? = null
)
