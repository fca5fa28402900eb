/*
 * Success body of the authorization acquire call, holding the JSON process object as
 * RegistrationProcessBase.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.method

import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationProcessBase
import com.google.gson.annotations.SerializedName

internal data class RegistrationAuthorizationAcquireResponse(
    @SerializedName("process")
    val process: RegistrationProcessBase
)
