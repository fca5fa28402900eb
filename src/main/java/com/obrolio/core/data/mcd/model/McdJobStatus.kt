/*
 * Snapshot of one job: state, current McdJobStep with its index, plus nullable mcd id and error.
 */
package com.obrolio.core.data.mcd.model

data class McdJobStatus(
    val jobId: String,
    val mcdId: String?,
    val state: McdJobState,
    val currentStep: McdJobStep,
    val currentStepIndex: Int,
    val error: String?,
)
