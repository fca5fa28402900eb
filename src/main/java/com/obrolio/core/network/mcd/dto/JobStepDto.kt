/*
 * One entry of JobStatusResponse.steps: a step name and its status.
 */
package com.obrolio.core.network.mcd.dto

data class JobStepDto(
    val name: String?,
    val status: String?,
)
