/*
 * Immutable snapshot for the completion screen; defaults mean an empty onboarding state, not
 * submitting, no error.
 */
package com.obrolio.feature.onboarding.complete

import com.obrolio.core.data.onboarding.model.OnboardingState

data class CompleteUiState(
    val onboardingState: OnboardingState = OnboardingState(),
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
)
