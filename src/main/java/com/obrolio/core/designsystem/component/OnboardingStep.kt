/*
 * Pairs an onboarding step's title with its StepBadgeState.
 */
package com.obrolio.core.designsystem.component

public data class OnboardingStep(val title: String, val state: StepBadgeState)
