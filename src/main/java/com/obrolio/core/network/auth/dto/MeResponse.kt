/*
 * Holds the user's profile fields, all non-null; createdAt is kept as an unparsed String.
 */
package com.obrolio.core.network.auth.dto

data class MeResponse(
    val id: String,
    val phone: String,
    val name: String,
    val company: String,
    val inn: String,
    val role: String,
    val onboardingCompleted: Boolean,
    val createdAt: String,
)
