/*
 * Success body of the email-set call, with the process object read from the key process.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.method

import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationProcessBase
import com.google.gson.annotations.SerializedName

internal data class RegistrationEmailSetResponse(
    @SerializedName("process")
    val process: RegistrationProcessBase
)
