/*
 * Onboarding snapshot; OnboardingState() means nothing is recorded and onboarding is incomplete.
 */
package com.obrolio.core.data.onboarding.model

data class OnboardingState(
    val profile: UserProfile? = null,
    val ukepCertificate: UkepCertificate? = null,
    val edoConnection: EdoConnection? = null,
    val isComplete: Boolean = false,
    val persona: OnboardingPersona? = null,
)
