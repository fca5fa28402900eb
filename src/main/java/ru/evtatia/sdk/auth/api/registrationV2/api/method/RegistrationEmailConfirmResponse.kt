/*
 * Success body of email confirmation, reading the JSON key process into RegistrationProcessBase.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.method

import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationProcessBase
import com.google.gson.annotations.SerializedName

internal data class RegistrationEmailConfirmResponse(
    @SerializedName("process")
    val process: RegistrationProcessBase,
)
