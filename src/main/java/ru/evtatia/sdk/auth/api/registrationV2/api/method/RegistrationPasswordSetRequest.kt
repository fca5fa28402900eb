package ru.evtatia.sdk.auth.api.registrationV2.api.method

import com.google.gson.annotations.SerializedName as ep5

/**
 * Body of password/set. RegistrationSetCredentialStep fills value from its own value argument.
 */
internal data class RegistrationPasswordSetRequest(
    @ep5("value")
    val value: String,
)
