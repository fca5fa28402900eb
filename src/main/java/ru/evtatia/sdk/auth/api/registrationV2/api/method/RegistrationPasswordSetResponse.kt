/*
 * Success body of the password-set call, reading the process object into RegistrationProcessBase.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.method

import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationProcessBase
import com.google.gson.annotations.SerializedName

internal data class RegistrationPasswordSetResponse(
    @SerializedName("process")
    val process: RegistrationProcessBase
)
