/*
 * Request body for setting the email, written under the JSON key email.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.method

import com.google.gson.annotations.SerializedName

internal data class RegistrationEmailSetRequest(
    @SerializedName("email")
    val email: String
)
