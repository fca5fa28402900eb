/*
 * Immutable profile record with identity, company details, role and the onboarding-completed flag.
 */
package com.obrolio.core.network.profile.dto

data class ProfileResponse(
    val userId: String,
    val phone: String,
    val name: String,
    val company: String,
    val inn: String,
    val role: String,
    val onboardingCompleted: Boolean,
)
