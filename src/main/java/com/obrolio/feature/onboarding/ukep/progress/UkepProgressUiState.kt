/*
 * Progress screen state; steps and the default totalSteps both come from UKEP_STEPS.
 */
package com.obrolio.feature.onboarding.ukep.progress

data class UkepProgressUiState(
    val currentStepIndex: Int = 0,
    val totalSteps: Int = UKEP_STEPS.size,
    val applicationId: Int = 0,
) {
    val steps: List<String>
        get() = UKEP_STEPS
}
