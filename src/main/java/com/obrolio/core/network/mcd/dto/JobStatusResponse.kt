/*
 * State returned by getJobStatus: overall status, current step, step list and error.
 */
package com.obrolio.core.network.mcd.dto

data class JobStatusResponse(
    val jobId: String?,
    val mcdId: String?,
    val status: String?,
    val currentStep: Int?,
    val steps: List<JobStepDto>?,
    val error: String?,
)
