/*
 * Profile fields sent for an update, without userId, phone or onboarding flag.
 */
package com.obrolio.core.network.profile.dto

data class UpdateProfileRequest(
    val name: String,
    val company: String,
    val inn: String,
    val role: String,
)
