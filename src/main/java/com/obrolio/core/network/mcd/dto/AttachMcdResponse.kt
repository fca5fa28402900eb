/*
 * Result of McdApi.attachMcd; its jobId can be passed to getJobStatus.
 */
package com.obrolio.core.network.mcd.dto

data class AttachMcdResponse(
    val jobId: String?,
    val mcdId: String?,
    val status: String?,
)
