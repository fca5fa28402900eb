/*
 * Holds package status, start and end values, and signature counts; every field is nullable with
 * no default.
 */
package com.obrolio.core.network.billing.dto

data class PackageInfoDto(
    val status: String?,
    val startAt: String?,
    val endAt: String?,
    val signatureLimit: Int?,
    val signaturesUsed: Int?,
    val signaturesRemaining: Int?,
    val packageName: String?,
    val kind: String?,
)
