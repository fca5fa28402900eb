package ru.evtatia.sdk.two_fa.domain

import kotlinx.serialization.Serializable

/** A way to confirm a process; UNKNOWN_ENUM stands for a type this SDK does not know. */
@Serializable
enum class SessionType { SMS, EMAIL, PHONE_CALL, UNKNOWN_ENUM }
