/*
 * Request body for setting the password, written under the JSON key value.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.method

import com.google.gson.annotations.SerializedName

internal data class RegistrationPasswordSetRequest(
    @SerializedName("value")
    val value: String,
)
