package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/** A failed request of the auth API, as the screens and routes carry it. */
@Serializable
open class Failure(val description: String? = null) : Exception(description)
